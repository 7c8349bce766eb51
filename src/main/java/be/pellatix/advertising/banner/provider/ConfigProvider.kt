/*
 * Holds one process-wide config and its type behind one lock; getConfig returns null and the type
 * stays SHIPPED until setConfig runs.
 */
package be.pellatix.advertising.banner.provider

import be.pellatix.advertising.banner.base.InitConfigType
import be.pellatix.advertising.banner.config.InitConfig

// Shared holder for the configuration, only updated on demand through setConfig

object ConfigProvider {

    private var config: InitConfig? = null
    private var configType: InitConfigType = InitConfigType.SHIPPED

    /**
     * Both fields change under the same lock, so readers never see a new config with an old type.
     */
    @Synchronized
    fun setConfig(initConfig: InitConfig, initConfigType: InitConfigType) {
        config = initConfig
        configType = initConfigType
    }

    @Synchronized
    fun getConfig(): InitConfig? {
        return config
    }

    @Synchronized
    fun getConfigType(): InitConfigType {
        return configType
    }
}
