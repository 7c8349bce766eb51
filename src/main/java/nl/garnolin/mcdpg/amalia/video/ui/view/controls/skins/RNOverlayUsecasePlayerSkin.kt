/*
 * Drives a video control overlay from playback state and forwards user taps to the player.
 * bindWith takes the PlayerManager and registers the skin as a state listener, so onStateChanged
 * and onProgressChanged redraw it. Each state change runs a fixed sequence of handle steps, then
 * re-attaches click listeners that capture that state. Visibility is shared through isVisible and
 * a main-looper handler that posts the hide runnable after controlsHideInterval. Dragging the
 * seekbar sets isTrackingSeekbar, which pauses both progress updates and auto-hide until release.
 */
package nl.garnolin.mcdpg.amalia.video.ui.view.controls.skins

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.View
import androidx.annotation.AttrRes
import nl.garnolin.mcdpg.amalia.assets.MCDPGAssetManager
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.assets.strings.StringProvider
import nl.garnolin.mcdpg.amalia.core.core.AmaliaRouter
import nl.garnolin.mcdpg.amalia.core.ext.forceLayoutChildren
import nl.garnolin.mcdpg.amalia.core.player.PlayerManager
import nl.garnolin.mcdpg.amalia.core.player.state.DefaultStateListener
import nl.garnolin.mcdpg.amalia.ext.toHHmSS
import nl.garnolin.mcdpg.amalia.mediasource.ext.isLive
import nl.garnolin.mcdpg.amalia.mediasource.playerusecase.RNOverlayUsecase
import nl.garnolin.mcdpg.amalia.model.Control
import nl.garnolin.mcdpg.amalia.sdk.AmaliaSdkRegistry
import nl.garnolin.mcdpg.amalia.sdk.di.AmaliaKoinComponent
import nl.garnolin.mcdpg.amalia.sdk.module.AmaliaModuleName
import nl.garnolin.mcdpg.amalia.state.ContentState
import nl.garnolin.mcdpg.amalia.state.Progress
import nl.garnolin.mcdpg.amalia.state.UIState
import nl.garnolin.mcdpg.amalia.ui.container.BindingContainer
import nl.garnolin.mcdpg.amalia.ui.seekbar.MCDPGSeekbar
import nl.garnolin.mcdpg.amalia.ui.seekbar.OnSeekChangeListener
import nl.garnolin.mcdpg.amalia.ui.seekbar.SeekParams
import nl.garnolin.mcdpg.amalia.video.ui.AmaliaVideoUiModule
import nl.garnolin.mcdpg.amalia.video.ui.R
import nl.garnolin.mcdpg.amalia.video.ui.databinding.McdpgContentControlsSkinVideoV2Binding
import nl.garnolin.mcdpg.amalia.video.ui.view.controls.skins.component.QualityToggleUIComponent
import nl.garnolin.mcdpg.amalia.video.ui.view.controls.skins.component.SubtitleUIComponent
import org.koin.core.component.inject

class RNOverlayUsecasePlayerSkin @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    @AttrRes defStyleAttr: Int = 0
) : BindingContainer<McdpgContentControlsSkinVideoV2Binding>(context, attrs, defStyleAttr), PlayerSkin, DefaultStateListener, AmaliaKoinComponent {
    /**
     * Set from the media source on every state change; it picks the live or on-demand branch for
     * the progress area, the play/pause icon and the play/pause tap handling.
     */
    private var isLive = false
    private var playerManager: PlayerManager? = null
    /**
     * True from touch start to touch release on the seekbar; while set, onProgressChanged skips
     * its updates so the thumb stays where the user holds it, and the hide runnable keeps the
     * controls up.
     */
    private var isTrackingSeekbar = false
    /**
     * Mirrors whether the controls container is shown; toggleVisibility with no argument flips it.
     */
    private var isVisible = false
    /**
     * The setter restyles the seekbar on every assignment, including when null is assigned.
     */
    var usecase: RNOverlayUsecase?= null
        set(rnOverlayUsecase) {
            field = rnOverlayUsecase
            val neutral0 = MCDPGAssetManager.resources.getColor(R.color.white)
            val neutral5 = MCDPGAssetManager.resources.getColor(R.color.white_80)
            b.seekbar.setRoundedCorners(true)
            b.seekbar.setColors(neutral0, neutral0, neutral5, neutral5)
        }

    /**
     * Resolved on first use, which is the first time a hide is scheduled; the cast throws if the
     * registry holds something else under that name.
     */
    private val uiModule by lazy {
        AmaliaSdkRegistry.instance.moduleRegistry.get(AmaliaModuleName(AmaliaVideoUiModule::class.java.simpleName)) as AmaliaVideoUiModule
    }
    private val stringProvider: StringProvider by inject()
    override var type = "Default"
    /**
     * Bound to the main looper, so the hide runnable always runs on the UI thread.
     */
    var visibilityHandler: Handler = Handler(Looper.getMainLooper())
    /**
     * The player state is checked when the runnable fires, not when it is posted, so controls stay
     * up if playback paused in the meantime.
     */
    private val hide = Runnable {
        try {
            // hide the controls while playing, unless the seekbar is being dragged
            if (playerManager?.stateMachine?.state?.isPlaying == true && !isTrackingSeekbar) hide()
        } catch (e: Exception) {
        }
    }
    val seekbarListener = object : OnSeekChangeListener {
        override fun onSeeking(seekParams: SeekParams) {
            if (seekParams.fromUser) {
                // Only user drags update the label, so it shows the drag target before any seek is
                // sent.
                b.progress.text = seekParams.progress.toHHmSS()
                if (containsRn) {
                    forceLayoutChildren()
                }
            }
        }

        // Cancels the pending auto-hide so the controls cannot vanish mid-drag.
        override fun onStartTrackingTouch(seekBar: MCDPGSeekbar) {
            setTrackingSeekbar(true)
            visibilityHandler.removeCallbacks(hide)
            notifyControlClicked(playerManager, Control.SeekStart)
        }

        override fun onStopTrackingTouch(seekBar: MCDPGSeekbar) {
            // The seek is sent once, on release, not while dragging; the tracking flag is cleared
            // only after it, and auto-hide is then restarted.
            playerManager?.seek(seekBar.progress)
            setTrackingSeekbar(false)
            visibilityHandler.postDelayed(hide, uiModule.settings.controlsHideInterval)
            notifyControlClicked(playerManager, Control.SeekRelease)
        }
    }

    private val subtitleComponent by lazy { SubtitleUIComponent(b.toggleSubtitles) }
    private val qualityComponent by lazy { QualityToggleUIComponent(b.toggleQuality) }

    init {
        b.seekbar.setOnSeekChangeListener(seekbarListener)
        b.liveIndicatorText.text = stringProvider(StringKey.Label.CONTROLS_LIVE_INDICATOR)
        b.unmuteText.text = stringProvider(StringKey.Label.CONTROLS_UNMUTE)
    }

    override fun layout(): Int = R.layout.mcdpg_content_controls_skin_video_v2

    /**
     * Only stores the flag; callers read it during the same onStateChanged pass.
     */
    fun setLive(value: Boolean) {
        if (isLive != value) {
            isLive = value
        }
    }

    override fun show() = toggleVisibility(visible = true)

    override fun hide() = toggleVisibility(visible = false)

    /**
     * Maps false to INVISIBLE rather than GONE, so the skin keeps its layout space.
     */
    override fun setVisibility(z: Boolean) {
        setVisibility(if (z) View.VISIBLE else View.INVISIBLE)
    }

    /**
     * Reports the new value to the player's state machine as well as storing it.
     */
    fun setVisible(value: Boolean) {
        isVisible = value
        playerManager?.stateMachine?.updateControlsVisible(isVisible)
    }

    private fun isFullscreen(): Boolean = playerManager?.stateMachine?.state?.ui?.isFullscreen == true

    fun setTrackingSeekbar(value: Boolean) {
        isTrackingSeekbar = value
    }

    override fun onProgressChanged(progress: Progress) {
        if (!isTrackingSeekbar) {
            b.seekbar.setMax(progress.duration)
            b.seekbar.setProgress(progress.position)
            // bufferedProgress is multiplied by duration so the secondary bar uses the same scale
            // as max.
            b.seekbar.setSecondaryProgress(progress.bufferedProgress * (progress.duration))
            b.progress.text = progress.position.toHHmSS()
            b.duration.text = progress.duration.toHHmSS()
            b.progressionSeperator.text = "/"
            if (containsRn) {
                forceLayoutChildren()
            }
        }
    }

    /**
     * setLive must run first because the play/pause, progress-container and play/pause click steps
     * all read isLive. setupClickListeners runs last so the listeners capture this exact state.
     */
    override fun onStateChanged(state: ContentState) {
        setLive(state.mediaSource?.isLive() ?: false)
        type = "Default"

        handleMuteUnmuteState(state)
        handlePlayPauseState(state)
        handleReplayState(state)
        handleContainerState(state)
        handleFullscreenState(state)
        handleProgressContainerState(state)
        handleShaderState(state)
        setupClickListeners(state)
    }

    /**
     * Only the fullscreen listener is rebound, because its action reads isFullscreen at tap time
     * rather than a captured state.
     */
    override fun onUiStateChanged(uiState: UIState) {
        setupFullScreenClickListener()
    }

    /**
     * Every listener is replaced on each state change and closes over that state, so a tap acts on
     * the last delivered state, not the player's state at tap time.
     */
    private fun setupClickListeners(state: ContentState) {
        setupPlayPauseClickListener(state)
        setupReplayClickListener(state)
        setupContainerClickListener(state)
        setupMuteUnmuteClickListener(state)
        setupFullScreenClickListener()
    }

    /**
     * Visible for Ready and for Idle with a media source; invisible for Idle without one and for
     * every other state. Icon: play when not playing, stop when playing live, pause when playing
     * on demand. Scale is reset to 1 only outside fullscreen.
     */
    private fun handlePlayPauseState(state: ContentState) {
        when (state) {
            is ContentState.Idle -> {
                if (state.mediaSource != null)
                    b.playPause.visibility = View.VISIBLE
                else
                    b.playPause.visibility = View.INVISIBLE
            }
            is ContentState.Ready -> b.playPause.visibility = View.VISIBLE
            else -> b.playPause.visibility = View.INVISIBLE
        }
        if (!isFullscreen()) {
            b.playPause.scaleX = 1f
            b.playPause.scaleY = 1f
        }
        b.playPause.setImageResource(
            when {
                !state.isPlaying -> R.drawable.mcdpg_ic_overlay_play
                isLive -> R.drawable.mcdpg_ic_overlay_stop
                else -> R.drawable.mcdpg_ic_overlay_pause
            }
        )
    }

    /**
     * Called with no argument it flips the current visibility. Removing callbacks before posting
     * keeps at most one pending hide, so two taps within the interval restart the timer instead of
     * stacking.
     */
    fun toggleVisibility(visible: Boolean = !isVisible) {
        setVisible(visible)
        b.controlsContainer.visibility = if (visible) VISIBLE else View.INVISIBLE
        playerManager?.stateMachine?.updateControlsVisible(isVisible)

        visibilityHandler.removeCallbacks(hide)

        if (isVisible) {
            visibilityHandler.postDelayed(hide, uiModule.settings.controlsHideInterval)
        }

        // Play/pause is forced visible on every toggle. Because handleContainerState runs after
        // handlePlayPauseState, show() here overrides the INVISIBLE set there for Idle;
        // handleContainerState hides it again for Completed.
        b.playPause.visibility = View.VISIBLE
        if (visible && containsRn) {
            forceLayoutChildren()
        }
    }

    /**
     * Idle and Completed both force the controls shown; Completed then hides play/pause, since
     * replay takes its place.
     */
    private fun handleContainerState(state: ContentState) {
        if (state is ContentState.Idle) {
            show()
        }

        if (state is ContentState.Completed) {
            show()
            b.playPause.visibility = View.INVISIBLE
        }
    }

    /**
     * Live streams show the live container instead of the progress text and seekbar; in Idle,
     * Fetching and Completed all of them are hidden.
     */
    private fun handleProgressContainerState(state: ContentState) {
        if (!isLive) {
            b.progressContainer.visibility = when {
                state is ContentState.Idle || state is ContentState.Fetching || state is ContentState.Completed -> View.INVISIBLE
                else -> View.VISIBLE
            }
            b.seekbar.visibility = when {
                state is ContentState.Idle || state is ContentState.Fetching || state is ContentState.Completed -> View.INVISIBLE
                else -> View.VISIBLE
            }
            b.liveContainer.visibility = View.INVISIBLE
        } else {
            b.liveContainer.visibility = when {
                state is ContentState.Idle || state is ContentState.Fetching || state is ContentState.Completed -> View.INVISIBLE
                else -> View.VISIBLE
            }
            b.progressContainer.visibility = View.INVISIBLE
            b.seekbar.visibility = View.INVISIBLE
        }
    }

    /**
     * The shade is transparent in Idle and Completed, and tinted with the black_60p color in every
     * other state.
     */
    private fun handleShaderState(state: ContentState) {
        if (state is ContentState.Idle || state is ContentState.Completed) {
            b.shader.setBackgroundColor(MCDPGAssetManager.resources.getColor(R.color.black_00))
        } else {
            b.shader.setBackgroundColor(MCDPGAssetManager.resources.getColor(R.color.black_60p))
        }
    }

    /**
     * The mute controls are hidden in Idle, Fetching and Completed; otherwise the mute toggle
     * shows, and the alternate unmute button shows only while muted.
     */
    private fun handleMuteUnmuteState(state: ContentState) {
        b.toggleMute.setImageResource(if (state.isMuted) R.drawable.mcdpg_ic_volume_off else R.drawable.mcdpg_ic_volume_on)
        if (state is ContentState.Idle || state is ContentState.Fetching || state is ContentState.Completed) {
            b.unmuteAlt.visibility = View.INVISIBLE
            b.toggleMute.visibility = View.INVISIBLE
        } else {
            b.unmuteAlt.visibility = when {
                state is ContentState.Completed -> View.INVISIBLE
                else -> if (state.isMuted) View.VISIBLE else View.INVISIBLE
            }

            b.toggleMute.visibility = View.VISIBLE
        }
    }

    private fun handleFullscreenState(state: ContentState) {
        // The icon follows the router's fullscreen flag, not the content state; the button is
        // hidden in the same three inactive states as the progress area.
        b.fullscreen.setImageResource(if (isFullscreen()) R.drawable.mcdpg_ic_fullscreen_exit else R.drawable.mcdpg_ic_fullscreen_enter)
        b.fullscreen.visibility = when {
            state is ContentState.Idle || state is ContentState.Fetching || state is ContentState.Completed -> View.INVISIBLE
            else -> View.VISIBLE
        }
    }

    /**
     * Hides the controls first. Entering fullscreen notifies and asks the router to switch;
     * exiting only sends the notification.
     */
    private fun setupFullScreenClickListener() {
        b.fullscreen.setOnClickListener {
            hide()
            if (!isFullscreen()) {
                notifyControlClicked(playerManager, Control.FullscreenEnter)
                AmaliaRouter.requestFullscreen(playerManager)
            } else {
                notifyControlClicked(playerManager, Control.FullscreenExit)
            }
        }
    }

    private fun handleReplayState(state: ContentState) {
        if (state is ContentState.Completed) {
            b.replay.visibility = View.VISIBLE
        } else {
            b.replay.visibility = View.INVISIBLE
        }
    }

    /**
     * Both branches report Pause or Play from the captured isPlaying. The live branch differs only
     * in calling seek(Long.MIN_VALUE) before play when resuming from a paused Ready state.
     */
    private fun setupPlayPauseClickListener(state: ContentState) {
        if (!isLive) {
            b.playPause.setOnClickListener {
                notifyControlClicked(playerManager, if (state.isPlaying) Control.Pause else Control.Play)
                // In Ready, a tap pauses if playing, or hides the controls and plays if paused; in
                // Idle it shows the controls and plays; any other state sends only the
                // notification.
                if (state is ContentState.Ready) {
                    if (state.isPlaying) playerManager?.pause() else {
                        hide()
                        playerManager?.play()
                    }
                } else if (state is ContentState.Idle) {
                    show()
                    playerManager?.play()
                }
            }
        } else {
            b.playPause.setOnClickListener {
                notifyControlClicked(playerManager, if (state.isPlaying) Control.Pause else Control.Play)
                if (state is ContentState.Ready) {
                    if (state.isPlaying) playerManager?.pause() else {
                        hide()
                        playerManager?.seek(Long.MIN_VALUE)
                        playerManager?.play()
                    }
                } else if (state is ContentState.Idle) {
                    show()
                    playerManager?.play()
                }
            }
        }
    }

    /**
     * The Replay notification is sent on every tap, but playback restarts only if the captured
     * state was Completed.
     */
    private fun setupReplayClickListener(state: ContentState) {
        b.replay.setOnClickListener {
            notifyControlClicked(playerManager, Control.Replay)
            if (state is ContentState.Completed) playerManager?.play()
        }
    }

    /**
     * The same handler serves the container and the hotspot. It always toggles visibility, then
     * starts playback for Idle, paused Ready or Completed; a tap during playback only toggles the
     * controls.
     */
    private fun setupContainerClickListener(state: ContentState) {
        val openControls: (View) -> Unit = {
            toggleVisibility()

            if (state is ContentState.Idle) {
                playerManager?.play()
                notifyControlClicked(playerManager, Control.Play)
            } else if (state is ContentState.Ready) {
                if (!state.isPlaying) {
                    playerManager?.play()
                    notifyControlClicked(playerManager, Control.Play)
                }
            } else if (state is ContentState.Completed) {
                playerManager?.play()
                notifyControlClicked(playerManager, Control.Replay)
            }
        }
        b.controlsContainer.setOnClickListener(openControls)
        b.hotspot.setOnClickListener(openControls)
    }

    private fun setupMuteUnmuteClickListener(state: ContentState) {
        b.toggleMute.setOnClickListener {
            // The toggle sets the opposite of the captured mute flag, and the reported control is
            // chosen from that same flag.
            if (state.isMuted) {
                notifyControlClicked(playerManager, Control.VolumeOn)
            } else {
                notifyControlClicked(playerManager, Control.VolumeOff)
            }
            playerManager?.setMuted(!state.isMuted)
        }

        // This listener is attached only while muted; otherwise the button keeps any earlier
        // listener, but handleMuteUnmuteState has already hidden it.
        if (state.isMuted) {
            b.unmuteAlt.setOnClickListener {
                notifyControlClicked(playerManager, Control.VolumeOnAlt)
                playerManager?.setMuted(false)
                show()
            }
        }
    }

    /**
     * The field is assigned even when the container has no player, leaving it null; the early
     * return then skips listener registration and component binding. The lazy subtitle and quality
     * components are created here on first bind.
     */
    override fun bindWith(controlsContainer: ControlsContainer) {
        playerManager = controlsContainer.video?.playerManager
        val manager = playerManager ?: return
        manager.addStateListener(this)
        subtitleComponent.bindWith(manager)
        qualityComponent.bindWith(manager)
    }

    companion object
}
