package be.pellatix.advertising.banner.model

import android.os.Parcelable
import be.pellatix.advertising.banner.base.annotation.Generated
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * The performance part of an ad slot's config, as the ad-config service gives it.
 */
@Generated
@Serializable
@Parcelize
data class PerformanceConfig(
    val memoryThreshold: Float? = null,
) : Parcelable

/**
 * The native-ad part of an ad slot's config, as the ad-config service gives it.
 */
@Generated
@Serializable
@Parcelize
data class NativeAdConfig(
    val callToActionCharacterFilter: String? = null,
    val callToActionDefaultText: String? = null,
    val rendererId: Float? = null,
    val fallbackProduct: String? = null,
    val feedContext: Map<String, String>? = null,
) : Parcelable

/**
 * The header-bidding part of an ad slot's config, as the ad-config service gives it.
 */
@Generated
@Serializable
@Parcelize
data class HeaderBiddingConfig(
    val criteo: CriteoHeaderBiddingConfig? = null,
) : Parcelable
