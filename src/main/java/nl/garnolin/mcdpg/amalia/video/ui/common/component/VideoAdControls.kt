/*
 * Holds an inflated layout with three image buttons for ad playback: fullscreen, play/pause and
 * volume. Callers attach click callbacks and accessibility descriptions, then push player state
 * through the three setters, each of which only swaps a drawable. The view keeps no state of its
 * own, so the icons reflect just the last value passed in. The callbacks only report taps and
 * leave any state change to the caller.
 */
package nl.garnolin.mcdpg.amalia.video.ui.common.component

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import nl.garnolin.mcdpg.amalia.common.compose.player.AmaliaPlayButtonState
import nl.garnolin.mcdpg.amalia.video.ui.R
import nl.garnolin.mcdpg.amalia.video.ui.databinding.VideoAdControlsBinding

@Suppress("MagicNumber")
internal class VideoAdControls
    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
    ) : FrameLayout(context, attrs, defStyleAttr) {
        // Inflating with this as parent attaches the layout's views directly to this FrameLayout;
        // the binding is internal so code in the same module can reach the views.
        internal val binding = VideoAdControlsBinding.inflate(LayoutInflater.from(context), this)

        // These getters read through the binding on every access rather than caching separate
        // references.
        private val fullscreenButton: ImageView get() = binding.fullscreenButton
        private val playPauseButton: ImageView get() = binding.playPauseButton
        private val volumeButton: ImageView get() = binding.volumeButton

        fun setFullscreenButtonContentDescription(contentDescription: String) {
            fullscreenButton.contentDescription = contentDescription
        }

        fun setPlayButtonContentDescription(contentDescription: String) {
            playPauseButton.contentDescription = contentDescription
        }

        fun setVolumeButtonContentDescription(contentDescription: String) {
            volumeButton.contentDescription = contentDescription
        }

        // Each call replaces any earlier listener on the button, and the callback receives no View
        // argument.
        fun setOnFullscreenClickListener(listener: () -> Unit) {
            fullscreenButton.setOnClickListener { listener() }
        }

        fun setOnPlayPauseClickListener(listener: () -> Unit) {
            playPauseButton.setOnClickListener { listener() }
        }

        fun setOnVolumeClickListener(listener: () -> Unit) {
            volumeButton.setOnClickListener { listener() }
        }

        // true shows the exit icon and false the enter icon, so passing the current mode offers
        // the opposite action.
        fun setFullscreen(isFullscreen: Boolean) {
            if (isFullscreen) {
                fullscreenButton.setImageResource(R.drawable.mcdpg_ic_ad_fullscreen_exit)
            } else {
                fullscreenButton.setImageResource(R.drawable.mcdpg_ic_ad_fullscreen_enter)
            }
        }

        // Only the Playing state shows the pause icon; every other AmaliaPlayButtonState falls
        // through to the play icon.
        fun setPlayState(state: AmaliaPlayButtonState) {
            if (state is AmaliaPlayButtonState.Playing) {
                playPauseButton.setImageResource(R.drawable.mcdpg_ic_ad_pause)
            } else {
                playPauseButton.setImageResource(R.drawable.mcdpg_ic_ad_play)
            }
        }

        // Muted shows the volume-off icon, and unmuted shows volume-on.
        fun setMuted(isMuted: Boolean) {
            if (isMuted) {
                volumeButton.setImageResource(R.drawable.mcdpg_ic_ad_volume_off)
            } else {
                volumeButton.setImageResource(R.drawable.mcdpg_ic_ad_volume_on)
            }
        }
    }
