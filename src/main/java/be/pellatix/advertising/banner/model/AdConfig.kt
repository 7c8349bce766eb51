/*
 * Models a banner slot's ad configuration as one of four closed variants: disabled, Dfp, Xandr and
 * opt-out. All four share the render version, ad type, performance, UX and alternative-config
 * fields. Each variant writes its own equals, hashCode and toString over all its constructor
 * fields in declaration order, so instances compare by value the way data classes do. Callers read
 * a variant's fields directly, flatten it into a debug map with toDebugProperties, or convert it
 * with toAdConfigModel, which copies the fields into the matching DisabledAdConfig, DfpAdConfig,
 * XandrAdConfig or OptOutAdConfig. Every field is a val and no state is shared between instances.
 */
package be.pellatix.advertising.banner.model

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
import be.pellatix.advertising.banner.dfp.model.DfpAdConfig
import be.pellatix.advertising.banner.xandr.model.XandrAdConfig
import be.pellatix.advertising.optout.OptOutAdConfig

/**
 * The class is sealed and its four subclasses are final, so a `when` over an AdConfig can cover
 * every case without an else branch, as toAdConfigModel does. If a fifth variant is added, every
 * such `when` fails to compile until it handles the new case.
 */
sealed class AdConfig : AdConfigModel {
    /**
     * Nullable in every variant. The hash functions fold a null in as 0, so a null version and a
     * version of 0 hash alike, while equals still tells them apart.
     */
    abstract val adRenderConfigVersion: Int?
    abstract val adType: AdType
    abstract val adPerformance: AdPerformance
    abstract val adUx: AdUx
    /**
     * Declared on the base so every variant carries it, but none of the four conversions in
     * toAdConfigModel passes it or alternativeConfigs on.
     */
    abstract val alternativeConfigStrategy: AlternativeConfigStrategy?
    abstract val alternativeConfigs: List<AdConfigModel>?

    class Disabled(
        override val adRenderConfigVersion: Int?,
        override val adUx: AdUx,
        override val adPerformance: AdPerformance = AdPerformance(),
        override val adType: AdType = AdType(),
        override val alternativeConfigs: List<AdConfigModel>? = null,
        override val alternativeConfigStrategy: AlternativeConfigStrategy? = null
    ) : AdConfig() {
        // Uses the usual fold with multiplier 31, starting from the version. For example, version
        // 3 gives 3, and the next step gives 93 plus adUx.hashCode(). Int arithmetic wraps
        // silently on overflow, which does no harm to a hash. This method must stay in step with
        // equals: a field added to one has to be added to the other.
        override fun hashCode(): Int {
            var result = adRenderConfigVersion ?: 0
            result = 31 * result + adUx.hashCode()
            result = 31 * result + adPerformance.hashCode()
            result = 31 * result + adType.hashCode()
            result = 31 * result + (alternativeConfigs?.hashCode() ?: 0)
            result = 31 * result + (alternativeConfigStrategy?.hashCode() ?: 0)
            return result
        }

        // An `is` check is enough because Disabled is final. A Dfp or other variant whose shared
        // fields match is therefore never equal to it.
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Disabled) return false

            if (adRenderConfigVersion != other.adRenderConfigVersion) return false
            if (adUx != other.adUx) return false
            if (adPerformance != other.adPerformance) return false
            if (adType != other.adType) return false
            if (alternativeConfigs != other.alternativeConfigs) return false
            if (alternativeConfigStrategy != other.alternativeConfigStrategy) return false

            return true
        }

        // Follows the data-class layout, and each value is printed through that field's own
        // toString.
        override fun toString(): String =
            "Disabled(adRenderConfigVersion=$adRenderConfigVersion, adUx=$adUx, adPerformance=$adPerformance, " +
                "adType=$adType, alternativeConfigs=$alternativeConfigs, " +
                "alternativeConfigStrategy=$alternativeConfigStrategy)"
    }

    /**
     * Unlike Disabled and OptOut, Dfp declares no defaults, so callers must pass every field
     * explicitly, including the two alternative-config fields.
     */
    class Dfp(
        override val adRenderConfigVersion: Int?,
        val adUnit: String,
        val sizes: List<Size>,
        val gdprConsent: String?,
        val consents: Consents?,
        val targeting: Map<String, String>,
        val deviceTargetingMappings: Map<String, String>,
        val headerBidding: HeaderBidding?,
        override val adUx: AdUx,
        override val adPerformance: AdPerformance,
        override val adType: AdType,
        override val alternativeConfigs: List<AdConfigModel>?,
        override val alternativeConfigStrategy: AlternativeConfigStrategy?
    ) : AdConfig() {
        /**
         * Each nullable field (gdprConsent, consents, headerBidding and the alternatives) adds 0
         * when absent, so the fold keeps the same length whichever of them are set.
         */
        override fun hashCode(): Int {
            var result = adRenderConfigVersion ?: 0
            result = 31 * result + adUnit.hashCode()
            result = 31 * result + sizes.hashCode()
            result = 31 * result + (gdprConsent?.hashCode() ?: 0)
            result = 31 * result + (consents?.hashCode() ?: 0)
            result = 31 * result + targeting.hashCode()
            result = 31 * result + deviceTargetingMappings.hashCode()
            result = 31 * result + (headerBidding?.hashCode() ?: 0)
            result = 31 * result + adUx.hashCode()
            result = 31 * result + adPerformance.hashCode()
            result = 31 * result + adType.hashCode()
            result = 31 * result + (alternativeConfigs?.hashCode() ?: 0)
            result = 31 * result + (alternativeConfigStrategy?.hashCode() ?: 0)
            return result
        }

        /**
         * Collections are compared with ==, which follows the List and Map equals contracts. For
         * sizes, list order matters. For the targeting maps, only the key-value pairs matter, not
         * their insertion order.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Dfp) return false

            if (adRenderConfigVersion != other.adRenderConfigVersion) return false
            if (adUnit != other.adUnit) return false
            if (sizes != other.sizes) return false
            if (gdprConsent != other.gdprConsent) return false
            if (consents != other.consents) return false
            if (targeting != other.targeting) return false
            if (deviceTargetingMappings != other.deviceTargetingMappings) return false
            if (headerBidding != other.headerBidding) return false
            if (adUx != other.adUx) return false
            if (adPerformance != other.adPerformance) return false
            if (adType != other.adType) return false
            if (alternativeConfigs != other.alternativeConfigs) return false
            if (alternativeConfigStrategy != other.alternativeConfigStrategy) return false

            return true
        }

        override fun toString(): String =
            "Dfp(adRenderConfigVersion=$adRenderConfigVersion, adUnit=$adUnit, sizes=$sizes, " +
                "gdprConsent=$gdprConsent, consents=$consents, targeting=$targeting, " +
                "deviceTargetingMappings=$deviceTargetingMappings, headerBidding=$headerBidding, adUx=$adUx, " +
                "adPerformance=$adPerformance, adType=$adType, alternativeConfigs=$alternativeConfigs, " +
                "alternativeConfigStrategy=$alternativeConfigStrategy)"
    }

    /**
     * Most targeting fields default to empty and consents to null, but userIds,
     * preferredPublisherId, adRenderConfigVersion and adUx are required. Because they come after
     * defaulted parameters, a caller that skips a default must pass them by name.
     */
    class OptOut(
        val slotName: String,
        val inventoryCode: String,
        val horizontalPadding: Float,
        val targeting: Map<String, String> = mapOf(),
        val targetingArrayKeys: List<String> = listOf(),
        val deviceTargetingMappings: Map<String, String> = mapOf(),
        val consents: Consents? = null,
        val userIds: Map<String, String>,
        val preferredPublisherId: List<String>,
        override val adRenderConfigVersion: Int?,
        override val adUx: AdUx,
        override val adPerformance: AdPerformance = AdPerformance(),
        override val adType: AdType = AdType(),
        override val alternativeConfigs: List<AdConfigModel>? = null,
        override val alternativeConfigStrategy: AlternativeConfigStrategy? = null
    ) : AdConfig() {
        /**
         * Starts from slotName rather than the version because it follows this class's own
         * parameter order. horizontalPadding contributes Float.hashCode(), which is based on the
         * float's bit pattern.
         */
        override fun hashCode(): Int {
            var result = slotName.hashCode()
            result = 31 * result + inventoryCode.hashCode()
            result = 31 * result + horizontalPadding.hashCode()
            result = 31 * result + targeting.hashCode()
            result = 31 * result + targetingArrayKeys.hashCode()
            result = 31 * result + deviceTargetingMappings.hashCode()
            result = 31 * result + (consents?.hashCode() ?: 0)
            result = 31 * result + userIds.hashCode()
            result = 31 * result + preferredPublisherId.hashCode()
            result = 31 * result + (adRenderConfigVersion ?: 0)
            result = 31 * result + adUx.hashCode()
            result = 31 * result + adPerformance.hashCode()
            result = 31 * result + adType.hashCode()
            result = 31 * result + (alternativeConfigs?.hashCode() ?: 0)
            result = 31 * result + (alternativeConfigStrategy?.hashCode() ?: 0)
            return result
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is OptOut) return false

            if (slotName != other.slotName) return false
            if (inventoryCode != other.inventoryCode) return false
            // Uses compareTo instead of == so that equality agrees with hashCode. compareTo treats
            // NaN as equal to NaN and 0.0f as different from -0.0f, which matches their
            // bit-pattern hashes. == would give the opposite in both cases.
            if (horizontalPadding.compareTo(other.horizontalPadding) != 0) return false
            if (targeting != other.targeting) return false
            if (targetingArrayKeys != other.targetingArrayKeys) return false
            if (deviceTargetingMappings != other.deviceTargetingMappings) return false
            if (consents != other.consents) return false
            if (userIds != other.userIds) return false
            if (preferredPublisherId != other.preferredPublisherId) return false
            if (adRenderConfigVersion != other.adRenderConfigVersion) return false
            if (adUx != other.adUx) return false
            if (adPerformance != other.adPerformance) return false
            if (adType != other.adType) return false
            if (alternativeConfigs != other.alternativeConfigs) return false
            if (alternativeConfigStrategy != other.alternativeConfigStrategy) return false

            return true
        }

        override fun toString(): String =
            "OptOut(slotName=$slotName, inventoryCode=$inventoryCode, horizontalPadding=$horizontalPadding, " +
                "targeting=$targeting, targetingArrayKeys=$targetingArrayKeys, " +
                "deviceTargetingMappings=$deviceTargetingMappings, consents=$consents, userIds=$userIds, " +
                "preferredPublisherId=$preferredPublisherId, adRenderConfigVersion=$adRenderConfigVersion, " +
                "adUx=$adUx, adPerformance=$adPerformance, adType=$adType, alternativeConfigs=$alternativeConfigs, " +
                "alternativeConfigStrategy=$alternativeConfigStrategy)"
    }

    /**
     * The unqualified XandrExternalUserId here is not imported. It is a different type from the
     * fully qualified xandr.model one that toAdConfigModel builds.
     */
    class Xandr(
        override val adRenderConfigVersion: Int?,
        val memberId: Int?,
        val slotName: String,
        val inventoryCode: String,
        val sizes: List<Size>,
        val targeting: Map<String, String>,
        val targetingArrayKeys: List<String>,
        val targetingFilterKeys: List<String>?,
        val deviceTargetingMappings: Map<String, String>,
        val consents: Consents?,
        val headerBidding: HeaderBidding?,
        val nativeAdConfig: NativeAdConfig,
        val userIds: Map<String, String>,
        val preferredPublisherId: List<String>,
        val externalUserIds: List<XandrExternalUserId>,
        val automaticallyAddedDeviceIds: XandrAutomaticallyAddedDeviceIds,
        override val adUx: AdUx,
        override val adPerformance: AdPerformance,
        override val adType: AdType,
        val forceCreativeId: Int?,
        override val alternativeConfigs: List<AdConfigModel>?,
        override val alternativeConfigStrategy: AlternativeConfigStrategy?
    ) : AdConfig() {
        /**
         * memberId and forceCreativeId are Int? and go into the fold as their own value, or 0 when
         * null. As in the other variants, order follows the constructor.
         */
        override fun hashCode(): Int {
            var result = adRenderConfigVersion ?: 0
            result = 31 * result + (memberId ?: 0)
            result = 31 * result + slotName.hashCode()
            result = 31 * result + inventoryCode.hashCode()
            result = 31 * result + sizes.hashCode()
            result = 31 * result + targeting.hashCode()
            result = 31 * result + targetingArrayKeys.hashCode()
            result = 31 * result + (targetingFilterKeys?.hashCode() ?: 0)
            result = 31 * result + deviceTargetingMappings.hashCode()
            result = 31 * result + (consents?.hashCode() ?: 0)
            result = 31 * result + (headerBidding?.hashCode() ?: 0)
            result = 31 * result + nativeAdConfig.hashCode()
            result = 31 * result + userIds.hashCode()
            result = 31 * result + preferredPublisherId.hashCode()
            result = 31 * result + externalUserIds.hashCode()
            result = 31 * result + automaticallyAddedDeviceIds.hashCode()
            result = 31 * result + adUx.hashCode()
            result = 31 * result + adPerformance.hashCode()
            result = 31 * result + adType.hashCode()
            result = 31 * result + (forceCreativeId ?: 0)
            result = 31 * result + (alternativeConfigs?.hashCode() ?: 0)
            result = 31 * result + (alternativeConfigStrategy?.hashCode() ?: 0)
            return result
        }

        /**
         * Compares all 22 fields in constructor order and returns false at the first difference.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Xandr) return false

            if (adRenderConfigVersion != other.adRenderConfigVersion) return false
            if (memberId != other.memberId) return false
            if (slotName != other.slotName) return false
            if (inventoryCode != other.inventoryCode) return false
            if (sizes != other.sizes) return false
            if (targeting != other.targeting) return false
            if (targetingArrayKeys != other.targetingArrayKeys) return false
            if (targetingFilterKeys != other.targetingFilterKeys) return false
            if (deviceTargetingMappings != other.deviceTargetingMappings) return false
            if (consents != other.consents) return false
            if (headerBidding != other.headerBidding) return false
            if (nativeAdConfig != other.nativeAdConfig) return false
            if (userIds != other.userIds) return false
            if (preferredPublisherId != other.preferredPublisherId) return false
            if (externalUserIds != other.externalUserIds) return false
            if (automaticallyAddedDeviceIds != other.automaticallyAddedDeviceIds) return false
            if (adUx != other.adUx) return false
            if (adPerformance != other.adPerformance) return false
            if (adType != other.adType) return false
            if (forceCreativeId != other.forceCreativeId) return false
            if (alternativeConfigs != other.alternativeConfigs) return false
            if (alternativeConfigStrategy != other.alternativeConfigStrategy) return false

            return true
        }

        override fun toString(): String =
            "Xandr(adRenderConfigVersion=$adRenderConfigVersion, memberId=$memberId, slotName=$slotName, " +
                "inventoryCode=$inventoryCode, sizes=$sizes, targeting=$targeting, " +
                "targetingArrayKeys=$targetingArrayKeys, targetingFilterKeys=$targetingFilterKeys, " +
                "deviceTargetingMappings=$deviceTargetingMappings, consents=$consents, " +
                "headerBidding=$headerBidding, nativeAdConfig=$nativeAdConfig, userIds=$userIds, " +
                "preferredPublisherId=$preferredPublisherId, externalUserIds=$externalUserIds, " +
                "automaticallyAddedDeviceIds=$automaticallyAddedDeviceIds, adUx=$adUx, " +
                "adPerformance=$adPerformance, adType=$adType, forceCreativeId=$forceCreativeId, " +
                "alternativeConfigs=$alternativeConfigs, alternativeConfigStrategy=$alternativeConfigStrategy)"
    }

    /**
     * Only the Xandr variant fills the map, so Disabled, Dfp and OptOut get an empty map.
     * mutableMapOf keeps insertion order, so entries appear in the order they are put here.
     */
    fun toDebugProperties(): Map<String, Any?> {
        return mutableMapOf<String, Any?>().apply {
            if (this@AdConfig is Xandr) {
                put("Slot Name", slotName)
                put("Inventory Code", inventoryCode)
                // For example, sizes 320x50 and 300x250 become "320x50, 300x250", and an empty
                // list gives an empty string.
                put("Sizes", sizes.joinToString(", ") { "${it.width}x${it.height}" })
                // Builds a name-to-flag map and keeps only the names whose flag is true. For
                // example, banner true, native false and video true gives "Banner, Video". If all
                // three are false, the result is an empty string.
                put("Ad Types", mapOf(
                    "Banner" to adType.banner,
                    "Native" to adType.native,
                    "Video" to adType.video
                ).filterValues { it }.keys.joinToString(", "))
                // Left as a null value when there is no renderer id, rather than turned into text.
                put("Renderer Id", nativeAdConfig.rendererId?.toString())
                // adRenderConfigVersion is Int?, so a null version is stored as the text "null",
                // not as a null entry.
                put("Render Config Version", adRenderConfigVersion.toString())
                // Fixed placeholder text; this method never supplies a real address.
                put("Address", "Not available yet")
                // Shows the forced id when there is one and the placeholder otherwise. The next
                // entry stays null when nothing is forced, so reading the two together shows
                // whether the creative id was forced.
                put("Creative Id", (forceCreativeId?.toString() ?: "Not available yet"))
                put("Forced Creative Id", forceCreativeId?.toString())
            }
        }
    }

    /**
     * Exhaustive over the sealed variants. Disabled, Dfp and Xandr receive positional arguments,
     * so these must follow each target constructor's parameter order, not this class's. For Xandr,
     * userIds, preferredPublisherId, externalUserIds, the device ids and forceCreativeId come
     * after adType here, unlike in Xandr's own constructor. OptOut passes its first five values
     * positionally and the rest by name, and targetingArrayKeys is not among them.
     */
    fun toAdConfigModel(): AdConfigModel =
        when (this) {
            is Disabled -> DisabledAdConfig(adRenderConfigVersion, adUx, adPerformance, adType)
            is Dfp -> DfpAdConfig(
                adRenderConfigVersion,
                adUnit,
                sizes,
                gdprConsent,
                consents,
                targeting,
                deviceTargetingMappings,
                headerBidding,
                adUx,
                adPerformance,
                adType
            )
            is Xandr -> XandrAdConfig(
                adRenderConfigVersion,
                memberId,
                slotName,
                inventoryCode,
                sizes,
                targeting,
                targetingArrayKeys,
                targetingFilterKeys,
                deviceTargetingMappings,
                consents,
                headerBidding,
                nativeAdConfig,
                adUx,
                adPerformance,
                adType,
                userIds,
                preferredPublisherId,
                externalUserIds.map {
                    // Fully qualified because this package's own XandrExternalUserId has the same
                    // simple name. Each entry is rebuilt from its userIdSource and preferredUserId
                    // into the xandr.model type, and the list keeps its order.
                    be.pellatix.advertising.banner.xandr.model.XandrExternalUserId(it.userIdSource, it.preferredUserId)
                },
                automaticallyAddedDeviceIds,
                forceCreativeId
            )
            is OptOut -> OptOutAdConfig(
                adRenderConfigVersion,
                slotName,
                inventoryCode,
                horizontalPadding,
                targeting,
                deviceTargetingMappings = deviceTargetingMappings,
                adUx = adUx,
                adPerformance = adPerformance,
                consents = consents,
                userIds = userIds,
                preferredPublisherId = preferredPublisherId
            )
        }
}
