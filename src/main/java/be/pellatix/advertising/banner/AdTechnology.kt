package be.pellatix.advertising.banner

import be.pellatix.advertising.banner.model.AdConfig

/**
 * The ad technologies the SDK serves an ad slot with.
 */
enum class AdTechnology {
    DISABLED,
    DFP,
    XANDR,
    OPTOUT;

    companion object {
        fun fromAdConfig(config: AdConfig): AdTechnology = when (config) {
            is AdConfig.Disabled -> DISABLED
            is AdConfig.Dfp -> DFP
            is AdConfig.Xandr -> XANDR
            is AdConfig.OptOut -> OPTOUT
        }
    }
}
