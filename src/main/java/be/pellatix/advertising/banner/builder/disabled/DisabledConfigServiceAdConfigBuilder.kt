/*
 * Turns a parsed disabled static config into the domain AdConfig.Disabled, passing the alternative
 * configs and their strategy through untouched and using the injected ConfigServiceAdUxBuilder
 * only for the ux section.
 */
package be.pellatix.advertising.banner.builder.disabled

import be.pellatix.advertising.banner.base.AdConfigModel
import be.pellatix.advertising.banner.base.model.AlternativeConfigStrategy
import be.pellatix.advertising.banner.builder.ConfigServiceAdUxBuilder
import be.pellatix.advertising.banner.model.AdConfig
import be.pellatix.advertising.banner.model.ConfigServiceAdConfig

/**
 * String key implementation of the [DisabledAdConfigBuilder].
 * The static config is of type [ConfigServiceAdConfig.Disabled].
 *
 * @param configServiceAdUxBuilder The [ConfigServiceAdUxBuilder] Builder to build the [AdUx].
 */
class DisabledConfigServiceAdConfigBuilder(
    val configServiceAdUxBuilder: ConfigServiceAdUxBuilder = ConfigServiceAdUxBuilder()
) : DisabledAdConfigBuilder<ConfigServiceAdConfig.Disabled> {
    /**
     * Besides ux, the only value read from the static config is the render config version, which
     * stays null when absent and is otherwise converted with toInt().
     */
    override fun build(
        staticConfig: ConfigServiceAdConfig.Disabled,
        alternativeConfigs: List<AdConfigModel>?,
        alternativeConfigStrategy: AlternativeConfigStrategy?
    ): AdConfig.Disabled = AdConfig.Disabled(
        adRenderConfigVersion = staticConfig.adRenderConfigVersion?.toInt(),
        adUx = configServiceAdUxBuilder.build(staticConfig.ux),
        alternativeConfigs = alternativeConfigs,
        alternativeConfigStrategy = alternativeConfigStrategy
    )
}
