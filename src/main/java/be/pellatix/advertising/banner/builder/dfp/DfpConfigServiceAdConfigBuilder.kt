/*
 * Builds a Dfp ad config from a config service entry by merging targeting from three sources.
 * Header bidding, UX, performance and ad type are delegated to their own builders. The consent
 * string, consents and alternatives are passed through unchanged.
 */
package be.pellatix.advertising.banner.builder.dfp

import be.pellatix.advertising.banner.base.Size
import be.pellatix.advertising.banner.base.filterNotNullValues
import be.pellatix.advertising.banner.base.model.AlternativeConfigStrategy
import be.pellatix.advertising.banner.base.model.Consents
import be.pellatix.advertising.banner.builder.ConfigServiceAdPerformanceBuilder
import be.pellatix.advertising.banner.builder.ConfigServiceAdTypeBuilder
import be.pellatix.advertising.banner.builder.ConfigServiceAdUxBuilder
import be.pellatix.advertising.banner.builder.ConfigServiceHeaderBiddingBuilder
import be.pellatix.advertising.banner.model.AdConfig
import be.pellatix.advertising.banner.model.ConfigServiceAdConfig

/**
 * This class builds [AdConfig.Dfp] objects from a config service [ConfigServiceAdConfig.Dfp].
 */
class DfpConfigServiceAdConfigBuilder(
    private val uxBuilder: ConfigServiceAdUxBuilder = ConfigServiceAdUxBuilder(),
    private val performanceBuilder: ConfigServiceAdPerformanceBuilder = ConfigServiceAdPerformanceBuilder(),
    private val adTypeBuilder: ConfigServiceAdTypeBuilder = ConfigServiceAdTypeBuilder(),
    private val headerBiddingBuilder: ConfigServiceHeaderBiddingBuilder = ConfigServiceHeaderBiddingBuilder()
) : DfpAdConfigBuilder<ConfigServiceAdConfig.Dfp> {
    override fun build(
        staticConfig: ConfigServiceAdConfig.Dfp,
        consents: Consents?,
        iabConsentString: String?,
        clientTargeting: Map<String, Any?>,
        alternativeConfigs: List<AdConfig>?,
        alternativeConfigStrategy: AlternativeConfigStrategy?
    ): AdConfig.Dfp {
        // Later putAll calls overwrite earlier keys, so client targeting wins over Android
        // targeting, which wins over shared targeting; for example shared {a=1}, Android {a=2} and
        // client {a=3} give a=3.
        val targeting = staticConfig.targeting.toMutableMap()
        targeting.putAll(staticConfig.targetingAndroid)
        // Client values are turned into strings. A null client value still replaces an earlier
        // value for its key, and that key is then removed by filterNotNullValues below.
        targeting.putAll(clientTargeting.mapValues { it.value?.toString() })

        // Only the Android ad unit is used; size dimensions and the render config version are
        // converted with toInt, and the version stays null when absent.
        return AdConfig.Dfp(
            adRenderConfigVersion = staticConfig.adRenderConfigVersion?.toInt(),
            adUnit = staticConfig.adUnitAndroid,
            sizes = staticConfig.sizes.map { Size(it.width.toInt(), it.height.toInt()) },
            gdprConsent = iabConsentString,
            consents = consents,
            targeting = targeting.filterNotNullValues(),
            deviceTargetingMappings = staticConfig.deviceTargetingMappings,
            headerBidding = headerBiddingBuilder.build(staticConfig.headerBidding),
            adUx = uxBuilder.build(staticConfig.ux),
            adPerformance = performanceBuilder.build(staticConfig.performance),
            adType = adTypeBuilder.build(staticConfig.adType),
            alternativeConfigs = alternativeConfigs,
            alternativeConfigStrategy = alternativeConfigStrategy
        )
    }
}
