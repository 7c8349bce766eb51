package be.pellatix.advertising.banner.model

import android.os.Parcelable
import be.pellatix.advertising.banner.base.annotation.Generated
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Generated
@Serializable
sealed class ConfigServiceAdConfig: Parcelable {
	abstract val clientSideConfigs: List<ClientSideConfigs>
	var alternativeConfigs: List<ConfigServiceAdConfig>?=null
		private set
	var alternativeConfigStrategy: ConfigServiceAlternativeConfigStrategy?=null
		private set
	@Generated
	@SerialName("dfp")
	@Serializable
	@Parcelize
	data class Dfp(
		val adUnitAndroid: String,
		val sizes: List<be.pellatix.advertising.banner.model.Size>,
		val targeting: Map<String, String?> = emptyMap(),
		val targetingAndroid: Map<String, String?> = emptyMap(),
		val deviceTargetingMappings: Map<String, String> = emptyMap(),
		val ux: be.pellatix.advertising.banner.model.UxConfig? = null,
		val performance: be.pellatix.advertising.banner.model.PerformanceConfig? = null,
		val adType: be.pellatix.advertising.banner.model.AdTypeConfig? = null,
		val headerBidding: be.pellatix.advertising.banner.model.HeaderBiddingConfig? = null,
		override val clientSideConfigs: List<ClientSideConfigs> = emptyList(),
		val adRenderConfigVersion: Double? = null
	) : ConfigServiceAdConfig()
	@Generated
	@SerialName("disabled")
	@Serializable
	@Parcelize
	data class Disabled(
		val ux: be.pellatix.advertising.banner.model.UxConfig? = null,
		val adRenderConfigVersion: Double? = null,
		override val clientSideConfigs: List<ClientSideConfigs> = emptyList()
	) : ConfigServiceAdConfig()
	@Generated
	@SerialName("optout")
	@Serializable
	@Parcelize
	data class OptOut(
		val slotName: String,
		val inventoryCodeAndroid: String,
		val targeting: Map<String, String?> = emptyMap(),
		val targetingArrayKeys: List<String> = emptyList(),
		val targetingAndroid: Map<String, String?> = emptyMap(),
		val deviceTargetingMappings: Map<String, String> = emptyMap(),
		val horizontalPadding: Float = 0f,
		val ux: be.pellatix.advertising.banner.model.UxConfig? = null,
		val performance: be.pellatix.advertising.banner.model.PerformanceConfig? = null,
		val preferredPublisherId: List<String> = emptyList(),
		override val clientSideConfigs: List<ClientSideConfigs> = emptyList(),
		val adRenderConfigVersion: Double? = null
	) : ConfigServiceAdConfig()
	@Generated
	@SerialName("xandr")
	@Serializable
	@Parcelize
	data class Xandr(
		val memberId: Float? = null,
		val slotName: String,
		val inventoryCodeAndroid: String,
		val sizes: List<be.pellatix.advertising.banner.model.Size>,
		val targeting: Map<String, String?> = emptyMap(),
		val targetingAndroid: Map<String, String?> = emptyMap(),
		val targetingArrayKeys: List<String> = emptyList(),
		val targetingFilterKeysAndroid: List<String>? = null,
		val deviceTargetingMappings: Map<String, String> = emptyMap(),
		val nativeAdConfig: NativeAdConfig? = null,
		val ux: be.pellatix.advertising.banner.model.UxConfig? = null,
		val performance: be.pellatix.advertising.banner.model.PerformanceConfig? = null,
		val adType: be.pellatix.advertising.banner.model.AdTypeConfig? = null,
		val headerBidding: be.pellatix.advertising.banner.model.HeaderBiddingConfig? = null,
		val automaticallyAddedDeviceIds: XandrAutomaticallyAddedDeviceIds? = null,
		val preferredPublisherId: List<String> = emptyList(),
		val externalUserIds: List<XandrExternalUserId> = emptyList(),
		override val clientSideConfigs: List<ClientSideConfigs> = emptyList(),
		val adRenderConfigVersion: Double? = null,
		val forceCreativeId: Double? = null
	) : ConfigServiceAdConfig()

	/**
	 * An Outbrain slot of the older config service: the input of builder/outbrain (no caller; the
	 * service's sealed configs have no Outbrain branch, so it is not one of them).
	 */
	data class Outbrain(
		val contentUrl: String,
		val widgetTypeAndroid: String,
		val ux: be.pellatix.advertising.banner.model.UxConfig? = null,
		val performance: be.pellatix.advertising.banner.model.PerformanceConfig? = null,
		val adType: be.pellatix.advertising.banner.model.AdTypeConfig? = null
	)
}
