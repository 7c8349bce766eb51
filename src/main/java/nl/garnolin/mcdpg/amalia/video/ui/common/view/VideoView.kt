/*
 * An abstract FrameLayout that hands the player its surface, ad container, ad view group and ad
 * overlay views through AmaliaVideoViewProvider, all taken from a binding that a subclass
 * supplies. Control wiring flows the other way: content descriptions and click listeners are
 * forwarded to the ad controls, updateState pushes a VideoState snapshot into the ad controls and
 * subtitle view, and updateVideoSize resizes the aspect ratio layout. Every member reads binding,
 * so nothing here works until the subclass can return it.
 */
package nl.garnolin.mcdpg.amalia.video.ui.common.view

import android.content.Context
import android.util.AttributeSet
import android.view.SurfaceView
import android.widget.FrameLayout
import androidx.core.view.isVisible
import androidx.media3.common.AdOverlayInfo
import androidx.media3.common.VideoSize
import nl.garnolin.mcdpg.amalia.player.video.view.AmaliaVideoViewProvider
import nl.garnolin.mcdpg.amalia.video.ui.common.controller.VideoState
import nl.garnolin.mcdpg.amalia.video.ui.common.util.calculateAspectRatio
import nl.garnolin.mcdpg.amalia.video.ui.databinding.VideoViewBinding

internal abstract class VideoView(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr),
    AmaliaVideoViewProvider {
    /**
     * Every member below reads this binding, so a subclass must have it ready before any of them
     * is called.
     */
    abstract val binding: VideoViewBinding

    fun setFullscreen(fullscreen: Boolean) {
        binding.adControls.setFullscreen(fullscreen)
    }

    fun setFullscreenButtonContentDescription(contentDescription: String) {
        binding.adControls.setFullscreenButtonContentDescription(contentDescription)
    }

    fun setPlayButtonContentDescription(contentDescription: String) {
        binding.adControls.setPlayButtonContentDescription(contentDescription)
    }

    fun setVolumeButtonContentDescription(contentDescription: String) {
        binding.adControls.setVolumeButtonContentDescription(contentDescription)
    }

    fun setOnFullscreenListener(listener: () -> Unit) {
        binding.adControls.setOnFullscreenClickListener(listener)
    }

    fun setOnTogglePlayListener(listener: () -> Unit) {
        binding.adControls.setOnPlayPauseClickListener(listener)
    }

    fun setOnToggleVolumeListener(listener: () -> Unit) {
        binding.adControls.setOnVolumeClickListener(listener)
    }

    /**
     * Only sets view properties from its arguments, so it can be called again with each new state
     * without building up side effects.
     */
    fun updateState(
        isInPipMode: Boolean,
        state: VideoState
    ) {
        // Ad controls show only outside picture-in-picture and when the state allows them; the
        // subtitle view follows the same picture-in-picture flag.
        binding.adControls.isVisible = !isInPipMode && state.showAdControls
        binding.subtitleView.isVisible = !isInPipMode
        binding.adControls.setPlayState(state.playState)
        binding.adControls.setMuted(state.isMuted)
        // Cues are still pushed while in picture-in-picture even though the subtitle view is
        // hidden there, so they are current when it shows again.
        binding.subtitleView.setCues(state.subtitleCues?.cues)
    }

    /**
     * Read through binding on each access rather than cached, so the player always gets the view
     * from the current binding.
     */
    override val surfaceView: SurfaceView
        get() = binding.surface

    override val adContainer: FrameLayout
        get() = binding.adContainer

    override fun getAdViewGroup(): FrameLayout = binding.adViewGroup

    /**
     * Declares the ad controls as the only control overlay and the four other views as other
     * overlays with a reason string, so ad viewability measurement can treat them as known
     * overlays instead of obstructions.
     */
    override fun getAdOverlayInfos(): List<AdOverlayInfo> =
        listOf(
            AdOverlayInfo.Builder(binding.adControls, AdOverlayInfo.PURPOSE_CONTROLS).build(),
            AdOverlayInfo
                .Builder(binding.adContainer, AdOverlayInfo.PURPOSE_OTHER)
                .setDetailedReason("Container to host the ad overlay")
                .build(),
            AdOverlayInfo
                .Builder(binding.aspectRatioLayout, AdOverlayInfo.PURPOSE_OTHER)
                .setDetailedReason("Aspect ratio layout")
                .build(),
            AdOverlayInfo
                .Builder(binding.surface, AdOverlayInfo.PURPOSE_OTHER)
                .setDetailedReason("Player surface view")
                .build(),
            AdOverlayInfo
                .Builder(binding.subtitleView, AdOverlayInfo.PURPOSE_OTHER)
                .setDetailedReason("Player subtitles view")
                .build()
        )

    /**
     * The ratio comes from the calculateAspectRatio extension on VideoSize; the same ratio is then
     * applied to the aspect ratio layout.
     */
    override fun updateVideoSize(size: VideoSize) {
        val ratio =
            size.calculateAspectRatio()
        binding.aspectRatioLayout.setAspectRatio(ratio)
    }
}
