/*
 * Shows the ad controls (play/pause, mute and fullscreen) over an ad for the embed use case and
 * keeps them in step with the player's state. Once bound to a PlayerManager, it registers itself
 * as a state listener. Content state updates decide whether the controls container is shown and
 * which buttons are present, UI state updates refresh the fullscreen button, and ad state updates
 * refresh the play/pause and mute buttons. Button clicks go either to the state machine through
 * notifyControlClicked or straight to the ad player and tracking. The same views are reported to
 * IMA as friendly obstructions.
 */
package nl.garnolin.mcdpg.amalia.ads.skin

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.google.ads.interactivemedia.v3.api.AdEvent
import com.google.ads.interactivemedia.v3.api.FriendlyObstruction
import com.google.ads.interactivemedia.v3.api.FriendlyObstructionPurpose
import com.google.ads.interactivemedia.v3.api.ImaSdkFactory
import java.util.ArrayList
import nl.garnolin.mcdpg.R
import nl.garnolin.mcdpg.amalia.core.core.AmaliaRouter
import nl.garnolin.mcdpg.amalia.ads.view.AdBindingContainer
import nl.garnolin.mcdpg.amalia.core.ext.forceLayoutChildren
import nl.garnolin.mcdpg.amalia.core.player.PlayerManager
import nl.garnolin.mcdpg.amalia.core.player.state.DefaultStateListener
import nl.garnolin.mcdpg.amalia.mediasource.types.AmaliaMediaSource
import nl.garnolin.mcdpg.amalia.model.Control
import nl.garnolin.mcdpg.amalia.state.AdState
import nl.garnolin.mcdpg.amalia.state.ContentState
import nl.garnolin.mcdpg.amalia.state.UIState
import nl.garnolin.mcdpg.databinding.McdpgAdSkinEmbedBinding

class EmbedUsecaseAdSkin @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AdBindingContainer<McdpgAdSkinEmbedBinding>(context, attrs),
    AdSkin,
    DefaultStateListener {

    /**
     * Set once an ad state reports the CLICKED ad event; nothing in this class resets it.
     */
    var clickedReadMore: Boolean = false
    /**
     * Last visibility applied by toggleVisibility; starts false.
     */
    private var isVisible: Boolean = false

    override fun layout(): Int {
        return R.layout.mcdpg_ad_skin_embed
    }

    var playerManager: PlayerManager? = null

    /**
     * Setting a source registers this skin with the current playerManager and replays its
     * contentState at once, so the controls match the state without waiting for the next change.
     * When no playerManager is set, only the field changes.
     */
    var source: AmaliaMediaSource? = null
        set(value) {
            field = value
            playerManager?.apply {
                addStateListener(this@EmbedUsecaseAdSkin)
                this@EmbedUsecaseAdSkin.onStateChanged(contentState)
            }
        }

    val adPlayerManager get() = playerManager?.adPlayerManager

    /**
     * False whenever the manager, state machine, state or UI state is missing.
     */
    private val isFullscreen get() = playerManager?.stateMachine?.state?.ui?.isFullscreen ?: false

    fun show() = toggleVisibility(true)

    fun hide() = toggleVisibility(false)

    /**
     * Updates the tracked flag without touching the view, so a later show or hide with the same
     * value does nothing.
     */
    fun setVisible(isVisible: Boolean) {
        this.isVisible = isVisible
    }

    private fun toggleVisibility(isVisible: Boolean) {
        // Acts only on a change. INVISIBLE rather than GONE keeps the container's space in the
        // layout.
        if (this.isVisible == isVisible) return
        this.isVisible = isVisible
        b.adSkinContainer.visibility = if (isVisible) View.VISIBLE else View.INVISIBLE
    }

    override fun onStateChanged(state: ContentState) {
        handleButtonVisibility(state)
    }

    override fun onUiStateChanged(uiState: UIState) {
        handleFullscreenState()
    }

    override fun onAdStateChanged(key: String, adState: AdState) {
        updatePlayPauseState(adState)
        updateMuteState(adState)
        if (adState.adEvent == AdEvent.AdEventType.CLICKED.toString()) {
            clickedReadMore = true
        }
    }

    /**
     * All four views are reported with purpose VIDEO_CONTROLS. A new list and new obstruction
     * objects are created on each call.
     */
    override fun provideFriendlyObstructions(): ArrayList<FriendlyObstruction> {
        val friendlyObstructions = ArrayList<FriendlyObstruction>()

        val playPauseFo: FriendlyObstruction = ImaSdkFactory.getInstance().createFriendlyObstruction(
            b.playPause,
            FriendlyObstructionPurpose.VIDEO_CONTROLS,
            "This is the players playback toggle button"
        )
        friendlyObstructions.add(playPauseFo)

        val fullscreenFo: FriendlyObstruction =
            ImaSdkFactory.getInstance().createFriendlyObstruction(
                b.fullscreen,
                FriendlyObstructionPurpose.VIDEO_CONTROLS,
                "This is the players fullscreen toggle button"
            )
        friendlyObstructions.add(fullscreenFo)

        val muteFo: FriendlyObstruction = ImaSdkFactory.getInstance().createFriendlyObstruction(
            b.mute,
            FriendlyObstructionPurpose.VIDEO_CONTROLS,
            "This is the players mute toggle button"
        )
        friendlyObstructions.add(muteFo)

        val adControlsFo: FriendlyObstruction = ImaSdkFactory.getInstance().createFriendlyObstruction(
            b.adSkinContainer,
            FriendlyObstructionPurpose.VIDEO_CONTROLS,
            "This is the players ad controls container"
        )
        friendlyObstructions.add(adControlsFo)

        return friendlyObstructions
    }

    private fun handleButtonVisibility(state: ContentState) {
        // The controls container is shown only while the ad state is Ready.
        if (state.adState is AdState.Ready) show() else hide()

        // Only an explicit false hides a button; a missing source or missing control options keep
        // it visible. forceLayoutChildren runs after hiding so the remaining buttons are laid out
        // again.
        if (state.mediaSource?.controlOptions?.fullscreenEnabled == false) {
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
            if (isFullscreen) {
                R.drawable.mcdpg_ic_ad_fullscreen_exit
            } else {
                R.drawable.mcdpg_ic_ad_fullscreen_enter
            }
        )
        // The click handler reads isFullscreen at click time. Entering fullscreen also asks
        // AmaliaRouter to request it for this manager, while exiting only notifies the state
        // machine.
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
            if (adState.isPlaying) R.drawable.mcdpg_ic_ad_pause else R.drawable.mcdpg_ic_ad_play
        )
        // The listener is replaced on each ad state update and acts on the adState captured then.
        // If that state was playing, a click logs a pause and pauses the ad player; otherwise it
        // logs a play and calls maybePlay.
        b.playPause.setOnClickListener {
            if (adState.isPlaying) {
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
            if (adState.isMuted) R.drawable.mcdpg_ic_ad_volume_off else R.drawable.mcdpg_ic_ad_volume_on
        )
        b.mute.setOnClickListener {
            if (adState.isMuted) {
                playerManager?.stateMachine?.tracking?.onUnmuteAdClicked()
            } else {
                playerManager?.stateMachine?.tracking?.onMuteAdClicked()
            }
            // Mute is set on the player manager, not the ad player, to the opposite of the
            // captured state.
            playerManager?.setMuted(!adState.isMuted)
        }
    }

    override fun bindWith(playerManager: PlayerManager) {
        this.playerManager = playerManager
        // Removing before adding keeps a repeated bindWith from registering this skin twice.
        playerManager.removeStateListener(this)
        playerManager.addStateListener(this)
    }
}
