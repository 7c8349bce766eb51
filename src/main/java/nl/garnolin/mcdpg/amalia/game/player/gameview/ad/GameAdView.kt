/*
 * Inflates the ad layout and hands the ad player its surface, ad view group and overlay views
 * through GameAdViewProvider. Callers register click listeners for the play/pause and volume
 * buttons. They push a GameAdState to swap the button icons; the view holds no playback state
 * itself.
 */
package nl.garnolin.mcdpg.amalia.game.player.gameview.ad

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.SurfaceView
import android.widget.FrameLayout
import androidx.media3.common.AdOverlayInfo
import nl.garnolin.mcdpg.amalia.game.player.R
import nl.garnolin.mcdpg.amalia.game.player.core.GameAdViewProvider
import nl.garnolin.mcdpg.amalia.game.player.databinding.GameAdViewBinding

/**
 * Game Ad View
 *
 * A view to serves as a host for the ad player
 * Inflated [R.layout.game_ad_view]
 */
internal class GameAdView(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), GameAdViewProvider {

    /**
     * Passing this as parent attaches the inflated views to this FrameLayout during construction.
     */
    private val binding = GameAdViewBinding.inflate(LayoutInflater.from(context), this)
    fun getAdContainer(): FrameLayout = binding.adContainer

    /**
     * Each call replaces the button's earlier click listener; the clicked view is not passed on.
     */
    fun setOnTogglePlayListener(listener: () -> Unit) {
        binding.playPauseButton.setOnClickListener { listener() }
    }

    fun setOnToggleVolumeListener(listener: () -> Unit) {
        binding.volumeButton.setOnClickListener { listener() }
    }

    /**
     * Both icons are set on every call: playing shows the pause icon, and muted shows the
     * volume-off icon.
     */
    fun updateState(state: GameAdState) {
        if (state.isPlaying) {
            binding.playPauseButton.setImageResource(R.drawable.mcdpg_ic_ad_pause)
        } else {
            binding.playPauseButton.setImageResource(R.drawable.mcdpg_ic_ad_play)
        }

        if (state.isMuted) {
            binding.volumeButton.setImageResource(R.drawable.mcdpg_ic_ad_volume_off)
        } else {
            binding.volumeButton.setImageResource(R.drawable.mcdpg_ic_ad_volume_on)
        }
    }

    override val surfaceView: SurfaceView get() = binding.surface

    override fun getAdViewGroup(): FrameLayout = binding.adViewGroup

    /**
     * The controls container is declared with the controls purpose; the ad container, aspect ratio
     * layout and surface use the other purpose with a reason. A new list is built on each call.
     */
    override fun getAdOverlayInfos(): List<AdOverlayInfo> {
        return listOf(
            AdOverlayInfo.Builder(binding.controlsContainer, AdOverlayInfo.PURPOSE_CONTROLS).build(),
            AdOverlayInfo.Builder(binding.adContainer, AdOverlayInfo.PURPOSE_OTHER)
                .setDetailedReason("Container to host the ad overlay").build(),
            AdOverlayInfo.Builder(binding.aspectRatioLayout, AdOverlayInfo.PURPOSE_OTHER)
                .setDetailedReason("Aspect ratio layout").build(),
            AdOverlayInfo.Builder(binding.surface, AdOverlayInfo.PURPOSE_OTHER)
                .setDetailedReason("Player surface view").build()
        )
    }
}
