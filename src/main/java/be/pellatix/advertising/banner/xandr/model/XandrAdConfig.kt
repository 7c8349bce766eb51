/*
 * Gathers the settings for one ad slot into an immutable value implementing AdConfigModel, so it
 * can go wherever that interface is expected, including another config's alternativeConfigs list.
 * As a data class, variants come from copy and equality compares every field, nested lists and
 * maps included.
 */
package be.pellatix.advertising.banner.xandr.model

import be.pellatix.advertising.banner.base.AdConfigModel
import be.pellatix.advertising.banner.base.Size
import be.pellatix.advertising.banner.base.model.AdPerformance
import be.pellatix.advertising.banner.base.model.AdType
import be.pellatix.advertising.banner.base.model.AdUx
import be.pellatix.advertising.banner.base.model.AlternativeConfigStrategy
import be.pellatix.advertising.banner.base.model.Consents
import be.pellatix.advertising.banner.base.model.HeaderBidding
import be.pellatix.advertising.banner.base.model.NativeAdConfig
import be.pellatix.advertising.banner.base.model.XandrAutomaticallyAddedDeviceIds

/**
 * Callers must pass slotName, inventoryCode, sizes, headerBidding, nativeAdConfig, adUx,
 * adPerformance and adType; headerBidding may be null but has no default. Other fields fall back
 * to empty collections or null, and targetingFilterKeys alone among the lists defaults to null
 * rather than empty.
 */
data class XandrAdConfig(
    val adRenderConfigVersion: Int? = null,
    val memberId: Int? = null,
    val slotName: String,
    val inventoryCode: String,
    val sizes: List<Size>,
    val targeting: Map<String, String> = emptyMap(),
    val targetingArrayKeys: List<String> = emptyList(),
    val targetingFilterKeys: List<String>? = null,
    val deviceTargetingMappings: Map<String, String> = emptyMap(),
    val consents: Consents? = null,
    val headerBidding: HeaderBidding?,
    val nativeAdConfig: NativeAdConfig,
    val adUx: AdUx,
    val adPerformance: AdPerformance,
    val adType: AdType,
    val userIds: Map<String, String> = emptyMap(),
    val preferredPublisherId: List<String> = emptyList(),
    val externalUserIds: List<XandrExternalUserId> = emptyList(),
    val automaticallyAddedDeviceIds: XandrAutomaticallyAddedDeviceIds = XandrAutomaticallyAddedDeviceIds(),
    val forceCreativeId: Int? = null,
    val alternativeConfigs: List<AdConfigModel>? = null,
    val alternativeConfigStrategy: AlternativeConfigStrategy? = null,
) : AdConfigModel
