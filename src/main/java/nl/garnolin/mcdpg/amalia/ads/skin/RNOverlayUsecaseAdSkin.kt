/*
 * An ad overlay view that shows play/pause, mute and fullscreen buttons over a playing ad and
 * drives them from player state callbacks. A PlayerManager is attached through bindWith, which
 * registers this skin as a state listener. Setting a source on a bound skin also registers it and
 * replays the current content state. Content state decides whether the controls container and the
 * fullscreen and play/pause buttons are visible. UI state refreshes the fullscreen icon, and ad
 * state refreshes the play/pause and mute icons and their click handlers.
 * provideFriendlyObstructions reports these controls to IMA so its viewability measurement does
 * not count them as covering the ad.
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
import nl.garnolin.mcdpg.amalia.state.AdState
import nl.garnolin.mcdpg.amalia.state.ContentState
import nl.garnolin.mcdpg.amalia.state.UIState
import nl.garnolin.mcdpg.databinding.McdpgAdSkinVideoV2Binding

internal class RNOverlayUsecaseAdSkin @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : AdBindingContainer<McdpgAdSkinVideoV2Binding>(
    context,
    attrs,
),
    AdSkin,
    DefaultStateListener {

    override fun layout() = R.layout.mcdpg_ad_skin_video_v2

    /**
     * Returns the currently bound [PlayerManager].
     * This [playerManager] will be null until it is bound to this skin.
     */
    var playerManager: PlayerManager? = null

    /**
     * Assigning a source registers this skin on the bound manager and applies its current
     * contentState right away, so button visibility is correct without waiting for the next state
     * change. With no manager bound, only the field is stored.
     */
    var source: AmaliaMediaSource? = null
        set(value) {
            field = value
            playerManager?.run {
                addStateListener(this@RNOverlayUsecaseAdSkin)
                onStateChanged(contentState)
            }
        }

    val adPlayerManager: AdPlayerManager?
        get() = playerManager?.adPlayerManager

    /**
     * False when no manager, state machine or UI state is present, so the fullscreen button then
     * behaves as "enter".
     */
    private val isFullscreen: Boolean
        get() = playerManager?.stateMachine?.state?.ui?.isFullscreen() == true

    /**
     * Becomes true on an IMA CLICKED ad event, and nothing in this class sets it back to false.
     */
    var clickedReadMore = false

    fun show() {
        toggleVisibility(true)
    }

    fun hide() {
        toggleVisibility(false)
    }

    /**
     * This flag records the last visibility applied. setVisible changes only the flag and not the
     * view, so setVisible(true) followed by show() leaves the container untouched.
     */
    private var isVisible = false
    fun setVisible(isVisible: Boolean) {
        this.isVisible = isVisible
    }

    /**
     * Requests matching the recorded flag are ignored. INVISIBLE rather than GONE keeps the
     * container's space in the layout.
     */
    fun toggleVisibility(visible: Boolean) {
        if (this.isVisible == visible) return
        this.isVisible = visible

        b.adPlaybackControlsContainer.visibility = if (visible) {
            View.VISIBLE
        } else {
            View.INVISIBLE
        }
    }

    override fun onStateChanged(state: ContentState) {
        handleButtonVisibility(state)
    }

    override fun onUiStateChanged(uiState: UIState) {
        handleFullscreenState()
    }

    /**
     * The click handlers are rebuilt on every ad state callback and capture that adState. A tap
     * therefore acts on the state from the last callback, not the live player.
     */
    override fun onAdStateChanged(key: String, adState: AdState) {
        updatePlayPauseState(adState)
        updateMuteState(adState)

        // adEvent holds the event type as a string, so it is compared against the enum's name.
        if (adState.adEvent == AdEvent.AdEventType.CLICKED.toString()) {
            clickedReadMore = true
        }
    }

    override fun provideFriendlyObstructions(): ArrayList<FriendlyObstruction> {
        // Player controls drawn over the ad, registered with IMA as friendly obstructions
        val friendlyObstructions = ArrayList<FriendlyObstruction>()

        friendlyObstructions.add(
            ImaSdkFactory.getInstance().createFriendlyObstruction(
                b.playPause,
                FriendlyObstructionPurpose.VIDEO_CONTROLS,
                "This is the players playback toggle button",
            )
        )
        friendlyObstructions.add(
            ImaSdkFactory.getInstance().createFriendlyObstruction(
                b.fullscreen,
                FriendlyObstructionPurpose.VIDEO_CONTROLS,
                "This is the players fullscreen toggle button",
            )
        )
        friendlyObstructions.add(
            ImaSdkFactory.getInstance().createFriendlyObstruction(
                b.mute,
                FriendlyObstructionPurpose.VIDEO_CONTROLS,
                "This is the players mute toggle button",
            )
        )
        friendlyObstructions.add(
            ImaSdkFactory.getInstance().createFriendlyObstruction(
                b.adPlaybackControlsContainer,
                FriendlyObstructionPurpose.VIDEO_CONTROLS,
                "This is the players ad controls container",
            )
        )

        return friendlyObstructions
    }

    /**
     * The controls are shown only while the ad state is AdState.Ready. A button is removed only
     * when its option is explicitly false; a null media source or null options leave it visible.
     */
    private fun handleButtonVisibility(state: ContentState) {
        if (state.adState is AdState.Ready) {
            show()
        } else {
            hide()
        }

        if (state.mediaSource?.controlOptions?.fullscreenEnabled == false) {
            b.fullscreen.visibility = View.GONE
            // Relayout after GONE so the remaining buttons shift into the freed space.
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
            if (isFullscreen) R.drawable.mcdpg_ic_ad_fullscreen_exit else R.drawable.mcdpg_ic_ad_fullscreen_enter,
        )
        // Entering fullscreen notifies the click and also asks AmaliaRouter for fullscreen.
        // Exiting only sends the notification.
        b.fullscreen.setOnClickListener {
            if (!isFullscreen) {
                notifyControlClicked(playerManager, Control.FullscreenEnter)
                AmaliaRouter.requestFullscreen(playerManager)
            } else {
                notifyControlClicked(playerManager, Control.FullscreenExit)
            }
        }
    }

    private fun updatePlayPauseState(adState: AdState) {
        b.playPause.setImageResource(
            if (adState.isPlaying()) {
                R.drawable.mcdpg_ic_ad_pause
            } else {
                R.drawable.mcdpg_ic_ad_play
            },
        )
        // Tracking is reported before the ad player is paused or resumed.
        b.playPause.setOnClickListener {
            if (adState.isPlaying()) {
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
            if (adState.isMuted()) R.drawable.mcdpg_ic_ad_volume_off else R.drawable.mcdpg_ic_ad_volume_on,
        )
        b.mute.setOnClickListener {
            if (adState.isMuted()) {
                playerManager?.stateMachine?.tracking?.onUnmuteAdClicked()
            } else {
                playerManager?.stateMachine?.tracking?.onMuteAdClicked()
            }
            // The new mute value is the inverse of the captured state. For example, if the
            // captured state is muted, the tap unmutes.
            playerManager?.setMuted(!adState.isMuted())
        }
    }

    /**
     * Only the newly assigned manager is unregistered and then re-registered, so binding the same
     * manager twice does not add this skin as a listener twice.
     */
    override fun bindWith(playerManager: PlayerManager) {
        this.playerManager = playerManager
        this.playerManager?.removeStateListener(this)
        this.playerManager?.addStateListener(this)
    }
}
