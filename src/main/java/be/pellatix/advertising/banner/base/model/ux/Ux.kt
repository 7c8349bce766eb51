package be.pellatix.advertising.banner.base.model.ux

import be.pellatix.advertising.banner.base.model.AdUx
import be.pellatix.advertising.banner.base.model.OpenAdBehavior

/** A colour per theme, as hex strings. */
data class Color(val light: String, val dark: String)

/** Spacing in dp. */
data class Padding(val top: Double = 0.0, val right: Double = 0.0, val bottom: Double = 0.0, val left: Double = 0.0)

/** The container around an ad slot. */
data class AdContainerUx(val backgroundColor: Color)

/** The ad view's spacing and heights in dp. */
data class AdViewUx(val padding: Padding, val minimumHeight: Int, val defaultHeight: Int)

/** The "advertisement" label above an ad. */
data class AdLabelUx(
    val padding: Padding,
    val fontColor: Color,
    val backgroundColor: Color,
    val fontAndroid: String?,
    val fontSize: Float,
    val hideForNativeAds: Boolean,
)

/** The label that tells an ad's loading state. */
data class StatusLabelUx(val fontColor: Color, val fontAndroid: String?, val fontSize: Float)

/** A divider line around an ad. */
data class DividerUx(val padding: Padding, val strokeWeight: Double, val strokeColor: Color)

/** The UX an ad slot has when its config gives none (the same values the config builder falls back to). */
object DefaultAdUxValues {
    val defaultOpenAdBehavior = OpenAdBehavior.openSDKBrowser

    val defaultAdUx = AdUx(
        shouldCollapse = true,
        lazyLoadingEnabled = false,
        lazyLoadingThreshold = 400,
        lazyLoadingThresholdUp = 50,
        showVideoTopBar = false,
        showVideoAdText = true,
        videoAdText = "Advertentie",
        showVideoFullScreenControl = true,
        showVideoLearnMoreControl = true,
        videoLearnMoreText = "Meer informatie",
        showVideoVolumeControl = true,
        openAdBehavior = defaultOpenAdBehavior,
        videoAutoPlays = true,
        videoStartsMuted = true,
        adContainer = AdContainerUx(Color(light = "#F6F6F6", dark = "#00000000")),
        adView = AdViewUx(Padding(), minimumHeight = 250, defaultHeight = 250),
        adLabel = null,
        statusLabel = null,
        dividerTop = null,
        dividerMiddle = null,
        dividerBottom = null,
    )
}
