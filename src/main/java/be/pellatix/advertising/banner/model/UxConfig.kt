package be.pellatix.advertising.banner.model

import android.os.Parcelable
import be.pellatix.advertising.banner.base.annotation.Generated
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * The UX part of an ad slot's config, as the ad-config service gives it.
 */
@Generated
@Serializable
@Parcelize
data class UxConfig(
    val shouldCollapse: Boolean? = null,
    val lazyLoadingEnabled: Boolean? = null,
    val lazyLoadingThreshold: Float? = null,
    val lazyLoadingThresholdUp: Float? = null,
    val showVideoTopBar: Boolean? = null,
    val showVideoAdText: Boolean? = null,
    val videoAdText: String? = null,
    val showVideoFullScreenControl: Boolean? = null,
    val showVideoLearnMoreControl: Boolean? = null,
    val videoLearnMoreText: String? = null,
    val showVideoVolumeControl: Boolean? = null,
    val openAdBehaviorAndroid: String? = null,
    val videoAutoPlays: Boolean? = null,
    val videoStartsMuted: Boolean? = null,
    val adContainer: AdContainer? = null,
    val adView: AdView? = null,
    val adLabel: AdLabel? = null,
    val statusLabel: StatusLabel? = null,
    val dividerTop: Divider? = null,
    val dividerMiddle: Divider? = null,
    val dividerBottom: Divider? = null,
) : Parcelable

/**
 * Spacing in dp, as the ad-config service gives it.
 */
@Generated
@Serializable
@Parcelize
data class Padding(
    val top: Double? = null,
    val right: Double? = null,
    val bottom: Double? = null,
    val left: Double? = null,
) : Parcelable
