/*
 * Converts an optional UX config into a fully populated AdUx, replacing each missing value with a
 * fixed default. build reads the top-level flags and numbers, then hands nested sections to helper
 * builders. Those helpers share buildColor and buildPadding for their colors and insets. The
 * container and ad view are always built, even from null. The ad label, status label and three
 * dividers are built only when present in the config and stay null otherwise.
 */
package be.pellatix.advertising.banner.builder

import be.pellatix.advertising.banner.base.model.AdUx
import be.pellatix.advertising.banner.base.model.OpenAdBehavior
import be.pellatix.advertising.banner.base.model.ux.AdContainerUx
import be.pellatix.advertising.banner.base.model.ux.AdLabelUx
import be.pellatix.advertising.banner.base.model.ux.AdViewUx
import be.pellatix.advertising.banner.base.model.ux.DefaultAdUxValues
import be.pellatix.advertising.banner.base.model.ux.DividerUx
import be.pellatix.advertising.banner.base.model.ux.StatusLabelUx
import be.pellatix.advertising.banner.model.AdContainer
import be.pellatix.advertising.banner.model.AdLabel
import be.pellatix.advertising.banner.model.AdView
import be.pellatix.advertising.banner.model.Divider
import be.pellatix.advertising.banner.model.StatusLabel
import be.pellatix.advertising.banner.model.UxConfig

class ConfigServiceAdUxBuilder : Builder {

    fun build(config: UxConfig?): AdUx {
        val shouldCollapse: Boolean = config?.shouldCollapse ?: true
        val lazyLoadingEnabled: Boolean = config?.lazyLoadingEnabled ?: false
        // Both thresholds are converted with toInt; 400 and 50 apply only when the config or the
        // value is null.
        val lazyLoadingThreshold: Int = config?.lazyLoadingThreshold?.toInt() ?: 400
        val lazyLoadingThresholdUp: Int = config?.lazyLoadingThresholdUp?.toInt() ?: 50
        val showVideoTopBar: Boolean = config?.showVideoTopBar ?: false
        val showVideoAdText: Boolean = config?.showVideoAdText ?: true
        val videoAdText: String = config?.videoAdText ?: "Advertentie"
        val showVideoFullScreenControl: Boolean = config?.showVideoFullScreenControl ?: true
        val showVideoLearnMoreControl: Boolean = config?.showVideoLearnMoreControl ?: true
        val videoLearnMoreText: String =
            config?.videoLearnMoreText ?: "Meer informatie"
        val showVideoVolumeControl: Boolean = config?.showVideoVolumeControl ?: true
        // The Android behavior name must match an OpenAdBehavior entry name exactly, case
        // included. A null config, a null value or an unknown name all fall back to
        // DefaultAdUxValues.defaultOpenAdBehavior.
        val openAdBehavior: OpenAdBehavior =
            OpenAdBehavior.entries.find { it.name == config?.openAdBehaviorAndroid }
                ?: DefaultAdUxValues.defaultOpenAdBehavior
        val videoAutoPlays: Boolean = config?.videoAutoPlays ?: true
        val videoStartsMuted: Boolean = config?.videoStartsMuted ?: true
        val adContainer: AdContainerUx = buildAdContainer(config?.adContainer)
        val adViewUx: AdViewUx = buildAdViewUx(config?.adView)
        // let skips the builders for absent sections, so these five fields stay null instead of
        // getting defaults, unlike the container and ad view above.
        val adLabel: AdLabelUx? = config?.adLabel?.let { buildAdLabel(it) }
        val statusLabel: StatusLabelUx? = config?.statusLabel?.let { buildStatusLabel(it) }
        val dividerTop: DividerUx? = config?.dividerTop?.let { buildDivider(it) }
        val dividerMiddle: DividerUx? = config?.dividerMiddle?.let { buildDivider(it) }
        val dividerBottom: DividerUx? = config?.dividerBottom?.let { buildDivider(it) }

        // Arguments are passed by position, so their order must match the AdUx constructor
        // exactly. Several neighbouring Booleans could be swapped without a compile error.
        return AdUx(
            shouldCollapse,
            lazyLoadingEnabled,
            lazyLoadingThreshold,
            lazyLoadingThresholdUp,
            showVideoTopBar,
            showVideoAdText,
            videoAdText,
            showVideoFullScreenControl,
            showVideoLearnMoreControl,
            videoLearnMoreText,
            showVideoVolumeControl,
            openAdBehavior,
            videoAutoPlays,
            videoStartsMuted,
            adContainer,
            adViewUx,
            adLabel,
            statusLabel,
            dividerTop,
            dividerMiddle,
            dividerBottom
        )
    }

    /**
     * Only the background color is configurable here. When it is absent, the container-specific
     * light and dark values below apply rather than buildColor's general defaults.
     */
    fun buildAdContainer(container: AdContainer?): AdContainerUx {
        return AdContainerUx(
            backgroundColor = buildColor(
                color = container?.backgroundColor,
                light = "#F6F6F6",
                dark = "#00000000"
            )
        )
    }

    /**
     * Each shade falls back on its own: a config color with only light set keeps that light value
     * and takes the dark default. Callers that pass no defaults get the pair declared here.
     */
    fun buildColor(
        color: be.pellatix.advertising.banner.model.Color?,
        light: String = "#CCCCCC",
        dark: String = "#555555"
    ): be.pellatix.advertising.banner.base.model.ux.Color {
        return be.pellatix.advertising.banner.base.model.ux.Color(
            light = color?.light ?: light,
            dark = color?.dark ?: dark
        )
    }

    /**
     * Both heights default to 250 when missing, and buildPadding gives 0.0 on every side when
     * padding is absent.
     */
    fun buildAdViewUx(view: AdView?): AdViewUx {
        return AdViewUx(
            padding = buildPadding(view?.padding),
            minimumHeight = view?.minimumHeight?.toInt() ?: 250,
            defaultHeight = view?.defaultHeight?.toInt() ?: 250
        )
    }

    /**
     * Only reached with a non-null label from build, though it accepts null. The background uses
     * the same default for both modes, while the font color uses buildColor's general defaults.
     * fontAndroid has no default and may stay null.
     */
    fun buildAdLabel(label: AdLabel?): AdLabelUx {
        return AdLabelUx(
            padding = buildPadding(label?.padding),
            fontColor = buildColor(label?.fontColor),
            backgroundColor = buildColor(label?.backgroundColor, "#00000000", "#00000000"),
            fontAndroid = label?.fontAndroid,
            fontSize = label?.fontSize ?: 12f,
            hideForNativeAds = label?.hideForNativeAds ?: false
        )
    }

    /**
     * Unlike the ad label, the status label has no padding or background color.
     */
    fun buildStatusLabel(label: StatusLabel?): StatusLabelUx {
        return StatusLabelUx(
            fontColor = buildColor(label?.fontColor),
            fontAndroid = label?.fontAndroid,
            fontSize = label?.fontSize ?: 12f,
        )
    }

    /**
     * Takes a non-null divider, since build calls it only for dividers present in the config.
     * Stroke weight defaults to 2.0 and stroke color to buildColor's defaults.
     */
    fun buildDivider(divider: Divider): DividerUx {
        return DividerUx(
            padding = buildPadding(divider.padding),
            strokeWeight = divider.strokeWeight ?: 2.0,
            strokeColor = buildColor(divider.strokeColor)
        )
    }

    /**
     * Each side defaults to 0.0 on its own, so a partial padding keeps its given sides and zeroes
     * the rest.
     */
    fun buildPadding(padding: be.pellatix.advertising.banner.model.Padding?): be.pellatix.advertising.banner.base.model.ux.Padding {
        return be.pellatix.advertising.banner.base.model.ux.Padding(
            top = padding?.top ?: 0.0,
            right = padding?.right ?: 0.0,
            bottom = padding?.bottom ?: 0.0,
            left = padding?.left ?: 0.0
        )
    }
}
