/*
 * Holds the player state for one playable and changes it only by handing each action and the
 * current state to the reducer. Each result is stored, then passed to every registered listener,
 * and a listener added later first receives the current state. When a result's playback state is
 * Released, the listener list is cleared after that notification.
 */
package nl.garnolin.mcdpg.amalia.player.audio.statemachine

import java.util.concurrent.CopyOnWriteArrayList

import nl.garnolin.mcdpg.amalia.player.audio.model.AmaliaAudioPlayable
import nl.garnolin.mcdpg.amalia.player.audio.model.AmaliaAudioPlayerStartPosition
import nl.garnolin.mcdpg.amalia.player.audio.statemachine.model.AmaliaAudioPlayerPlaybackState
import nl.garnolin.mcdpg.amalia.player.audio.statemachine.model.AmaliaAudioPlayerState
import nl.garnolin.mcdpg.amalia.player.audio.statemachine.model.AmaliaAudioPlayerStateAction
import nl.garnolin.mcdpg.amalia.player.audio.statemachine.model.AmaliaAudioPlayerStateDefault

internal class AmaliaAudioPlayerStateMachine(
    val playable: AmaliaAudioPlayable,
    private val stateReducer: AmaliaAudioPlayerStateReducer
) {

    /**
     * Begins as the default state for the playable's media id, until the first action is reduced.
     */
    var state: AmaliaAudioPlayerState = AmaliaAudioPlayerStateDefault.createState(
        playable.mediaId
    )
        private set

    private val stateListeners = CopyOnWriteArrayList<AmaliaAudioPlayerStateListener>()
    var startPosition: AmaliaAudioPlayerStartPosition = AmaliaAudioPlayerStartPosition.ResumeFromLastKnown

    fun onAction(action: AmaliaAudioPlayerStateAction) {
        val newState = stateReducer.reduce(
            playable = playable,
            currentState = state,
            action = action
        )
        updateState(newState)
    }

    fun addStateListener(listener: AmaliaAudioPlayerStateListener) {
        stateListeners.add(listener)
        // Replaying the current state means a new listener never waits for the next action to
        // learn it.
        listener.onStateChange(state)
    }

    fun removeStateListener(listener: AmaliaAudioPlayerStateListener) {
        stateListeners.remove(listener)
    }

    fun dispose() {
        onAction(AmaliaAudioPlayerStateAction.Release)
    }

    private fun updateState(state: AmaliaAudioPlayerState) {
        this.state = state
        stateListeners.forEach { it.onStateChange(state) }

        // The clear comes after notifying, so listeners still receive the Released state itself.
        when (val playbackState = state.playbackState) {
            is AmaliaAudioPlayerPlaybackState.Inactive.Released -> stateListeners.clear()
            is AmaliaAudioPlayerPlaybackState.Content,
            is AmaliaAudioPlayerPlaybackState.Inactive.Unstarted,
            is AmaliaAudioPlayerPlaybackState.Inactive.Stopped -> { /* do nothing */ }
        }.let { /* forces the when to be exhaustive */ }
    }
}
