/*
 * Forwards every player state change for one playable to the AudioPlayerStateTracker the pool
 * holds for it, and removes that tracker from the pool once the player reports Released. Factory
 * binds the shared pool so callers supply only the playable.
 */
package nl.garnolin.mcdpg.amalia.player.audio.tracking.observer

import nl.garnolin.mcdpg.amalia.player.audio.model.AmaliaAudioPlayable
import nl.garnolin.mcdpg.amalia.player.audio.statemachine.AmaliaAudioPlayerStateListener
import nl.garnolin.mcdpg.amalia.player.audio.statemachine.model.AmaliaAudioPlayerPlaybackState.Inactive
import nl.garnolin.mcdpg.amalia.player.audio.statemachine.model.AmaliaAudioPlayerState
import nl.garnolin.mcdpg.amalia.player.audio.tracking.AudioPlayerStateTrackerPool
import nl.garnolin.mcdpg.amalia.player.audio.tracking.player.AudioPlayerStateTracker

internal class AudioPlayerTrackingStateObserver(
    private val playable: AmaliaAudioPlayable,
    private val trackingReducerPool: AudioPlayerStateTrackerPool
) : AmaliaAudioPlayerStateListener {

    /**
     * Fetched once at construction, so this observer keeps using the same instance even after the
     * pool has released it.
     */
    private val tracker: AudioPlayerStateTracker = trackingReducerPool.get(playable)

    override fun onStateChange(state: AmaliaAudioPlayerState) {
        val playbackState = state.playbackState
        // The tracker receives the Released state before the pool release below, so it sees the
        // final state first.
        tracker.onPlayerStateChanged(state)

        if (playbackState is Inactive.Released) {
            trackingReducerPool.release(playable)
        }
    }

    class Factory(private val trackingReducerPool: AudioPlayerStateTrackerPool) {
        fun create(playable: AmaliaAudioPlayable): AudioPlayerTrackingStateObserver {
            return AudioPlayerTrackingStateObserver(playable, trackingReducerPool)
        }
    }
}
