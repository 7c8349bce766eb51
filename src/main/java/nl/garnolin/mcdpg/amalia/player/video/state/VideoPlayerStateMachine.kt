/*
 * Holds the current player state for one playable and moves it forward by passing each action and
 * the current state to a reducer. Each new state goes to every registered listener, and a listener
 * added later gets the current state at once. Reaching the Released playback state, through an
 * action or dispose, drops all listeners.
 */
package nl.garnolin.mcdpg.amalia.player.video.state

import java.util.concurrent.CopyOnWriteArrayList
import nl.garnolin.mcdpg.amalia.player.video.model.AmaliaVideoPlayable
import nl.garnolin.mcdpg.amalia.player.video.model.AmaliaVideoPlayerPlaybackState
import nl.garnolin.mcdpg.amalia.player.video.model.AmaliaVideoPlayerState
import nl.garnolin.mcdpg.amalia.player.video.model.AmaliaVideoPlayerStateAction

/**
 * The internal state machine which is responsible for holding the video player state
 *
 */
@Suppress("MaxLineLength")
internal class VideoPlayerStateMachine(
    val playable: AmaliaVideoPlayable,
    private val stateReducer: VideoPlayerStateReducer
) {
    private var state: AmaliaVideoPlayerState = AmaliaVideoPlayerState.default(playable)
    /**
     * A copy-on-write list lets a listener be added while a notification loop runs without
     * breaking that loop.
     */
    private val stateListeners = CopyOnWriteArrayList<VideoPlayerStateListener>()

    fun onAction(action: AmaliaVideoPlayerStateAction) {
        updateState(stateReducer.reduce(playable, state, action))
    }

    fun addStateListener(listener: VideoPlayerStateListener) {
        stateListeners.add(listener)
        listener.onStateChange(state)
    }

    // region - Disposable
    fun dispose() {
        onAction(AmaliaVideoPlayerStateAction.Release)
        stateListeners.clear()
    }
    // endregion

    private fun updateState(state: AmaliaVideoPlayerState) {
        // Equal states are skipped, so listeners hear only real changes.
        if (this.state == state) return
        this.state = state
        stateListeners.forEach { listener ->
            listener.onStateChange(state)
        }
        // Listeners get the Released state before the list is cleared.
        if (state.playbackState is AmaliaVideoPlayerPlaybackState.Inactive.Released) {
            stateListeners.clear()
        }
    }

    class Factory(private val stateReducer: VideoPlayerStateReducer) {
        fun create(playable: AmaliaVideoPlayable): VideoPlayerStateMachine =
            VideoPlayerStateMachine(
                playable = playable,
                stateReducer = stateReducer,
            )
    }
}
