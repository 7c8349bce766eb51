/*
 * Draws the ad-time control overlay (play/pause, mute, fullscreen) for an embedded player and
 * keeps it in step with a PlayerManager. Once bound through bindWith or the source setter, the
 * skin listens for state changes. Content state decides whether the overlay and each optional
 * button show, UI state sets the fullscreen icon, and ad state sets the play/pause and mute icons.
 * Each update also re-attaches click listeners that report tracking and then drive the ad player
 * or the player manager. The buttons and container are also handed to the IMA SDK as friendly
 * obstructions.
 */
package nl.garnolin.mcdpg.amalia.ads.skin

import android.content.Context
import android.util.AttributeSet
import android.view.View

import com.google.ads.interactivemedia.v3.api.AdEvent
import com.google.ads.interactivemedia.v3.api.FriendlyObstruction
import com.google.ads.interactivemedia.v3.api.FriendlyObstructionPurpose
import com.google.ads.interactivemedia.v3.api.ImaSdkFactory

import nl.garnolin.mcdpg.R
import nl.garnolin.mcdpg.amalia.ads.AdPlayerManager
import nl.garnolin.mcdpg.amalia.ads.view.AdBindingContainer
import nl.garnolin.mcdpg.amalia.core.core.AmaliaRouter
import nl.garnolin.mcdpg.amalia.core.ext.forceLayoutChildren
import nl.garnolin.mcdpg.amalia.core.player.PlayerManager
import nl.garnolin.mcdpg.amalia.core.player.state.DefaultStateListener
import nl.garnolin.mcdpg.amalia.mediasource.types.AmaliaMediaSource
import nl.garnolin.mcdpg.amalia.model.Control
import nl.garnolin.mcdpg.amalia.sdk.di.AmaliaKoinContext
import nl.garnolin.mcdpg.amalia.sdk.exception.AmaliaIllegalStateException
import nl.garnolin.mcdpg.amalia.state.AdState
import nl.garnolin.mcdpg.amalia.state.ContentState
import nl.garnolin.mcdpg.amalia.state.UIState
import nl.garnolin.mcdpg.amalia.util.device.HardwareInfo
import nl.garnolin.mcdpg.databinding.McdpgAdSkinEmbedBinding

/**
 * Ad controls overlay (play/pause, mute, fullscreen) for embedded players.
 */
class NativeOverlayUsecaseAdSkin @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AdBindingContainer<McdpgAdSkinEmbedBinding>(context, attrs), AdSkin, DefaultStateListener {
    /**
     * Resolved when the view is constructed, so inflating this skin before the Koin context has
     * started throws instead of producing a half-built view.
     */
    private val hardwareInfo: HardwareInfo =
        AmaliaKoinContext.instance.koinApplication?.koin?.get<HardwareInfo>()
            ?: throw AmaliaIllegalStateException("Can't inject koin instances before AmaliaKoinContext has been started")

    /**
     * Null until bindWith or an outside assignment; every click handler reaches it through safe
     * calls, so clicks before binding do nothing.
     */
    var playerManager: PlayerManager? = null

    var source: AmaliaMediaSource? = null
        set(value) {
            field = value
            // Registers as a listener and immediately replays the current content state, so button
            // visibility is right without waiting for the next change; if no manager is set yet,
            // assigning a source does neither.
            this.playerManager?.apply {
                addStateListener(this@NativeOverlayUsecaseAdSkin)
                onStateChanged(contentState)
            }
        }

    override fun layout(): Int {
        return R.layout.mcdpg_ad_skin_embed
    }

    val adPlayerManager: AdPlayerManager?
        get() = playerManager?.adPlayerManager

    fun show() = toggleVisibility(true)

    fun hide() = toggleVisibility(false)

    /**
     * Only overwrites the cached flag without touching the view, so a following show() or hide()
     * with the same value becomes a no-op; for example, setVisible(true) then show() leaves the
     * container as it was.
     */
    fun setVisible(visible: Boolean) {
        this.isVisible = visible
    }

    /**
     * Falls back to false when there is no manager or no state yet.
     */
    private fun isFullscreen() = playerManager?.stateMachine?.state?.ui?.isFullscreen ?: false

    /**
     * Cached so repeated show()/hide() calls skip redundant view updates.
     */
    private var isVisible: Boolean = false

    private fun toggleVisibility(visible: Boolean) {
        if (isVisible == visible) return
        isVisible = visible
        // INVISIBLE rather than GONE, so the container keeps its space in the layout while hidden.
        b.adSkinContainer.visibility = if (visible) View.VISIBLE else View.INVISIBLE
    }

    override fun onStateChanged(state: ContentState) {
        handleButtonVisibility(state)
    }

    override fun onUiStateChanged(uiState: UIState) {
        handleFullscreenState()
    }

    /**
     * Click listeners are rebuilt on every ad update and capture this adState, so a click acts on
     * the state from the last update, not on a fresh read.
     */
    override fun onAdStateChanged(key: String, adState: AdState) {
        updatePlayPauseState(adState)
        updateMuteState(adState)
        // Compares the event string against the CLICKED type's name; once set, nothing in this
        // class resets the flag.
        if (adState.adEvent == AdEvent.AdEventType.CLICKED.toString()) {
            clickedReadMore = true
        }
    }

    private var clickedReadMore = false
    /**
     * Builds a new list on each call with four entries: the three buttons and their container, all
     * marked as video controls.
     */
    override fun provideFriendlyObstructions(): ArrayList<FriendlyObstruction> {
        val fo = ArrayList<FriendlyObstruction>()
        with(b) {
            fo.add(
                ImaSdkFactory.getInstance().createFriendlyObstruction(
                    playPause,
                    FriendlyObstructionPurpose.VIDEO_CONTROLS,
                    "This is the players playback toggle button"
                )
            )
            fo.add(
                ImaSdkFactory.getInstance().createFriendlyObstruction(
                    fullscreen,
                    FriendlyObstructionPurpose.VIDEO_CONTROLS,
                    "This is the players fullscreen toggle button"
                )
            )
            fo.add(
                ImaSdkFactory.getInstance().createFriendlyObstruction(
                    mute,
                    FriendlyObstructionPurpose.VIDEO_CONTROLS,
                    "This is the players mute toggle button"
                )
            )
            fo.add(
                ImaSdkFactory.getInstance().createFriendlyObstruction(
                    adSkinContainer,
                    FriendlyObstructionPurpose.VIDEO_CONTROLS,
                    "This is the players ad controls container"
                )
            )
        }
        return fo
    }

    private fun handleButtonVisibility(state: ContentState) {
        // The whole overlay shows only while the ad state is Ready; any other ad state hides it.
        if (state.adState is AdState.Ready) {
            show()
        } else {
            hide()
        }

        // Hide controls that are disabled
        val mediaSource = state.mediaSource
        // A button is removed only when its option is explicitly false; a missing media source or
        // missing control options leave it visible. The mute button has no such option.
        if (mediaSource?.controlOptions?.fullscreenEnabled == false) {
            b.fullscreen.visibility = View.GONE
            forceLayoutChildren()
        } else {
            b.fullscreen.visibility = View.VISIBLE
        }
        if (state.mediaSource?.controlOptions?.playPauseEnabled == false) {
            b.playPause.visibility = View.GONE
            forceLayoutChildren()
        } else {
            b.playPause.visibility = View.VISIBLE
        }
    }

    private fun handleFullscreenState() {
        b.fullscreen.setImageResource(
            if (isFullscreen())
                R.drawable.mcdpg_ic_ad_fullscreen_exit
            else
                R.drawable.mcdpg_ic_ad_fullscreen_enter
        )

        // Entering fullscreen reports the control and asks the router to switch using the
        // device-dependent startup mode; exiting only reports the control click.
        b.fullscreen.setOnClickListener {
            if (!isFullscreen()) {
                notifyControlClicked(playerManager, Control.FullscreenEnter)
                AmaliaRouter.requestFullscreen(playerManager, getOverlayFullscreenStartupMode())
            } else {
                notifyControlClicked(playerManager, Control.FullscreenExit)
            }
        }
    }

    private fun updatePlayPauseState(adState: AdState) {
        b.playPause.setImageResource(
            if (adState.isPlaying)
                R.drawable.mcdpg_ic_ad_pause
            else
                R.drawable.mcdpg_ic_ad_play
        )
        b.playPause.setOnClickListener {
            if (adState.isPlaying) {
                // Tracking is reported before the ad player is paused or asked to play.
                playerManager?.stateMachine?.tracking?.onPauseAdClicked()
                adPlayerManager?.pause()
            } else {
                playerManager?.stateMachine?.tracking?.onPlayAdClicked()
                adPlayerManager?.maybePlay()
            }
        }
    }

    private fun updateMuteState(adState: AdState) {
        b.mute.setImageResource(
            if (adState.isMuted)
                R.drawable.mcdpg_ic_ad_volume_off
            else
                R.drawable.mcdpg_ic_ad_volume_on
        )
        b.mute.setOnClickListener {
            if (adState.isMuted) {
                playerManager?.stateMachine?.tracking?.onUnmuteAdClicked()
            } else {
                playerManager?.stateMachine?.tracking?.onMuteAdClicked()
            }
            // Sets the opposite of the captured mute state, through the player manager rather than
            // the ad player manager.
            playerManager?.setMuted(!adState.isMuted)
        }
    }

    /**
     * We specify STARTUP_MODE_FROM_CONTROLS for tablets always.
     * On phones, we specifically want rotation on enter/exit fullscreen for embeds,
     * therefore we specify STARTUP_MODE_FROM_CONTROLS_OR_ROTATION.
     */
    private fun getOverlayFullscreenStartupMode(): String {
        // Tablets use the controls-only mode and phones the mode that also allows rotation.
        return if (hardwareInfo.isTabletSize) {
            "STARTUP_MODE_FROM_CONTROLS"
        } else {
            "STARTUP_MODE_FROM_CONTROLS_OR_ROTATION"
        }
    }
    override fun bindWith(playerManager: PlayerManager) {
        this.playerManager = playerManager
        playerManager.apply {
            // Removing before adding keeps repeated binds to the same manager from stacking
            // registrations; unlike the source setter, no current state is replayed here.
            removeStateListener(this@NativeOverlayUsecaseAdSkin)
            addStateListener(this@NativeOverlayUsecaseAdSkin)
        }
    }
}
