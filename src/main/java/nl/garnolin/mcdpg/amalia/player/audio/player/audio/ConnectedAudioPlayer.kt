package nl.garnolin.mcdpg.amalia.player.audio.player.audio

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel

import nl.garnolin.mcdpg.amalia.player.audio.model.AmaliaAudioPlayable
import nl.garnolin.mcdpg.amalia.player.audio.model.AmaliaAudioPlayerStartPosition
import nl.garnolin.mcdpg.amalia.player.audio.player.audio.playablecontroller.PlayableMediaController
import nl.garnolin.mcdpg.amalia.player.audio.player.audio.statemachine.AudioPlayerStateMachinePool
import nl.garnolin.mcdpg.amalia.player.audio.statemachine.AmaliaAudioPlayerStateListener
import nl.garnolin.mcdpg.amalia.player.audio.statemachine.AmaliaAudioPlayerStateMachine
import nl.garnolin.mcdpg.amalia.player.audio.statemachine.model.AmaliaAudioPlayerPlaybackState
import nl.garnolin.mcdpg.amalia.player.audio.statemachine.model.AmaliaAudioPlayerStateAction
import nl.garnolin.mcdpg.amalia.player.core.playbackspeed.AmaliaPlayerSpeed
import nl.garnolin.mcdpg.amalia.util.platform.logging.LogLevel
import nl.garnolin.mcdpg.amalia.util.platform.logging.log

/**
 * Forwards actions to the player for a single [AmaliaAudioPlayable] & [PlayableMediaController] pair.
 *
 * If a player is disposed, all listeners receive a [AmaliaAudioPlayerPlaybackState.Inactive.Released] state.
 *
 * If [PlayableMediaController.ownsSharedPlayer] returns false, actions are only passed to the state
 * machine and are not run on the player.
 */
internal class ConnectedAudioPlayer(
    playable: AmaliaAudioPlayable,
    private val mediaController: PlayableMediaController,
    private val stateMachinePool: AudioPlayerStateMachinePool,
    private val mainDispatcher: CoroutineDispatcher,
) {

    /**
     * Taken from the pool by playable, so it may be shared with other players. Set to null on
     * dispose, after which every guarded method returns early.
     */
    private var stateMachine: AmaliaAudioPlayerStateMachine? = stateMachinePool.getOrCreateStateMachine(playable)
    private val coroutineScope = CoroutineScope(mainDispatcher)

    // Listeners added through this player, kept so they can be removed and notified on dispose
    private val addedStateListeners = mutableListOf<AmaliaAudioPlayerStateListener>()

    /**
     * Bypasses runAction: no state action is recorded, there is no ownership check, and it still
     * reaches the controller after dispose.
     */
    fun play(startPosition: AmaliaAudioPlayerStartPosition) {
        mediaController.play(startPosition)
    }

    fun pause() = runAction(AmaliaAudioPlayerStateAction.Pause) { it.pause() }

    fun stop() = runAction(AmaliaAudioPlayerStateAction.Stop) { it.stop() }

    fun seek(position: Long) = runAction(
        AmaliaAudioPlayerStateAction.Seek(
            position = position,
        )) { it.seekTo(position) }

    // Updates the state and sets the playback speed on the player
    fun setPlaybackSpeed(speed: AmaliaPlayerSpeed) = runAction(AmaliaAudioPlayerStateAction.SetPlaybackSpeed(
        speed = speed,
    )) {
        it.setPlaybackSpeed(speed)
    }

    fun dispose() {
        // A second dispose returns here because the state machine is already null.
        val stateMachine  = stateMachine ?: return

        // The scope is cancelled for good; this instance cannot run coroutines again.
        coroutineScope.cancel(message = "Player disposed")

        // Only current changes; listeners receive the other fields of the last known state.
        val inactiveReleasedState = stateMachine.state.copy(
            playbackState = AmaliaAudioPlayerPlaybackState.Inactive.Released
        )
        addedStateListeners.forEach { listener ->
            // detach the listener from the shared state machine, then notify it of the release
            this@ConnectedAudioPlayer.stateMachine?.removeStateListener(listener)
            listener.onStateChange(inactiveReleasedState)
        }
        // Clearing the list stops this player from holding references to the listeners after
        // release.
        addedStateListeners.clear()
        this@ConnectedAudioPlayer.stateMachine = null
    }

    fun addStateListener(listener: AmaliaAudioPlayerStateListener) {
        // Once disposed, new listeners are ignored and never notified.
        val stateMachine = stateMachine ?: return

        addedStateListeners.add(listener)
        stateMachine.addStateListener(listener)
    }

    private fun runAction(
        stateAction: AmaliaAudioPlayerStateAction,
        action: (PlayableMediaController) -> Unit
    ) {
        val stateMachine = stateMachine ?: return

        // The state machine always gets the action first. The controller only runs it while it
        // owns the shared player; otherwise only the state machine sees it.
        stateMachine.onAction(stateAction)
        if (mediaController.ownsSharedPlayer()) {
            log("Owns player! Running action immediately: $stateAction", LogLevel.INFO)
            action.invoke(mediaController)
        } else {
            log("Does not currently own player! Action has been queued: $stateAction", LogLevel.INFO)
        }
    }
}
