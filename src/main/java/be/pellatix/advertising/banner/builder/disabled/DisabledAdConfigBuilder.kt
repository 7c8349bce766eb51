package be.pellatix.advertising.banner.builder.disabled

import be.pellatix.advertising.banner.base.AdConfigModel
import be.pellatix.advertising.banner.base.model.AlternativeConfigStrategy
import be.pellatix.advertising.banner.model.AdConfig
import be.pellatix.advertising.banner.model.ConfigServiceAdConfig

/**
 * An AdConfig builder for a disabled ad config.
 */
fun interface DisabledAdConfigBuilder<StaticConfigType> {
    /**
     * Builds an [AdConfig] of [AdConfig.Disabled] in an implementation specific way.
     *
     * @param staticConfig The static config to build the disabled ad config from.
     *
     * @param alternativeConfigs The alternative configs source is dependent on the implementation of the ad config builder.
     */
    fun build(
        staticConfig: ConfigServiceAdConfig.Disabled,
        alternativeConfigs: List<AdConfigModel>?,
        alternativeConfigStrategy: AlternativeConfigStrategy?
    ): AdConfig.Disabled
}
