/*
 * Turns a config-service Xandr slot description into the runtime AdConfig.Xandr in a single
 * expression. It takes the Android-specific inventory code, targeting and filter keys, and
 * converts numeric fields and sizes with toInt. Header bidding, native ads, UX, performance, ad
 * type and automatically added device ids are each handed to their own injected sub-builder.
 * Consents, user ids, alternative configs and the strategy are passed through as given.
 */
package be.pellatix.advertising.banner.builder.xandr

import be.pellatix.advertising.banner.base.Size
import be.pellatix.advertising.banner.base.filterNotNullValues
import be.pellatix.advertising.banner.base.model.AlternativeConfigStrategy
import be.pellatix.advertising.banner.base.model.Consents
import be.pellatix.advertising.banner.builder.ConfigServiceAdPerformanceBuilder
import be.pellatix.advertising.banner.builder.ConfigServiceAdTypeBuilder
import be.pellatix.advertising.banner.builder.ConfigServiceAdUxBuilder
import be.pellatix.advertising.banner.builder.ConfigServiceAutomaticallyAddedDeviceIdsBuilder
import be.pellatix.advertising.banner.builder.ConfigServiceHeaderBiddingBuilder
import be.pellatix.advertising.banner.builder.ConfigServiceNativeAdConfigBuilder
import be.pellatix.advertising.banner.model.AdConfig
import be.pellatix.advertising.banner.model.ConfigServiceAdConfig

/**
 * Each sub-builder has a default instance, so the class can be created with no arguments while
 * callers or tests can still supply their own.
 */
internal class XandrConfigServiceAdConfigBuilder(
    private val configServiceAdUxBuilder: ConfigServiceAdUxBuilder = ConfigServiceAdUxBuilder(),
    private val configServiceAdPerformanceBuilder: ConfigServiceAdPerformanceBuilder = ConfigServiceAdPerformanceBuilder(),
    private val configServiceAdTypeBuilder: ConfigServiceAdTypeBuilder = ConfigServiceAdTypeBuilder(),
    private val configServiceHeaderBiddingBuilder: ConfigServiceHeaderBiddingBuilder = ConfigServiceHeaderBiddingBuilder(),
    private val configServiceNativeAdConfigBuilder: ConfigServiceNativeAdConfigBuilder = ConfigServiceNativeAdConfigBuilder(),
    private val configServiceAutomaticallyAddedDeviceIdsBuilder: ConfigServiceAutomaticallyAddedDeviceIdsBuilder = ConfigServiceAutomaticallyAddedDeviceIdsBuilder(),
) : XandrAdConfigBuilder<ConfigServiceAdConfig.Xandr> {
    /**
     * Targeting is merged with map plus, and later maps win on equal keys: static targeting first,
     * then client targeting, then targetingAndroid. For example, static k=a, client k=b and
     * Android k=null merge to k=null before filterNotNullValues is applied. Version, member and
     * creative id stay null when absent. Sizes keep their order and count, each converted to a
     * Size.
     */
    override fun build(
        staticConfig: ConfigServiceAdConfig.Xandr,
        consents: Consents?,
        clientTargeting: Map<String, String?>,
        userIds: Map<String, String>,
        alternativeConfigs: List<AdConfig.Xandr>?,
        alternativeConfigStrategy: AlternativeConfigStrategy?
    ): AdConfig.Xandr = AdConfig.Xandr(
        adRenderConfigVersion = staticConfig.adRenderConfigVersion?.toInt(),
        memberId = staticConfig.memberId?.toInt(),
        slotName = staticConfig.slotName,
        inventoryCode = staticConfig.inventoryCodeAndroid,
        sizes = staticConfig.sizes.map { size ->
            Size(size.width.toInt(), size.height.toInt())
        },
        targeting = (staticConfig.targeting.toMutableMap() + clientTargeting + staticConfig.targetingAndroid).filterNotNullValues(),
        targetingArrayKeys = staticConfig.targetingArrayKeys,
        targetingFilterKeys = staticConfig.targetingFilterKeysAndroid,
        deviceTargetingMappings = staticConfig.deviceTargetingMappings,
        consents = consents,
        headerBidding = configServiceHeaderBiddingBuilder.build(staticConfig.headerBidding),
        nativeAdConfig = configServiceNativeAdConfigBuilder.build(staticConfig.nativeAdConfig),
        userIds = userIds,
        preferredPublisherId = staticConfig.preferredPublisherId,
        externalUserIds = staticConfig.externalUserIds,
        automaticallyAddedDeviceIds = configServiceAutomaticallyAddedDeviceIdsBuilder.build(staticConfig.automaticallyAddedDeviceIds),
        adUx = configServiceAdUxBuilder.build(staticConfig.ux),
        adPerformance = configServiceAdPerformanceBuilder.build(staticConfig.performance),
        adType = configServiceAdTypeBuilder.build(staticConfig.adType),
        forceCreativeId = staticConfig.forceCreativeId?.toInt(),
        alternativeConfigs = alternativeConfigs,
        alternativeConfigStrategy = alternativeConfigStrategy,
    )
}
