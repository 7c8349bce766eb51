package be.pellatix.advertising.banner.xandr.enhancer

import be.pellatix.advertising.banner.base.InitConfigType
import be.pellatix.advertising.banner.base.domain.ConsentsManager
import be.pellatix.advertising.banner.xandr.model.XandrAdConfig

/**
 * The init_config_type request enhancer is responsible for transforming the [InitConfigType] into
 * a Xandr request format to send the init_config_type value to Xandr.
 */
internal class InitConfigTypeRequestEnhancer(private val initConfigType: InitConfigType) :
    XandrRequestEnhancer {
    companion object {
        private const val key = "init_config_type"
    }

    /**
     * Sends the string form of the init config type under the key the config maps init_config_type
     * to. Without that mapping, an empty map is returned and nothing is sent.
     */
    override suspend fun enhance(
        config: XandrAdConfig,
        consentsManager: ConsentsManager,
    ): Map<String, String> {
        return config.deviceTargetingMappings[key]
            ?.let { mapOf(it to initConfigType.toString()) }
            ?: emptyMap()
    }
}
