/*
 * Maps an optional ad type config to an AdType. Each missing flag takes its own default, so a null
 * config gives banner on and native and video off.
 */
package be.pellatix.advertising.banner.builder

import be.pellatix.advertising.banner.base.model.AdType
import be.pellatix.advertising.banner.model.AdTypeConfig

class ConfigServiceAdTypeBuilder : Builder {

    fun build(config: AdTypeConfig?): AdType {
        val banner: Boolean = config?.banner ?: true
        val native: Boolean = config?.native ?: false
        val video: Boolean = config?.video ?: false

        return AdType(
            banner = banner,
            native = native,
            video = video
        )
    }
}
