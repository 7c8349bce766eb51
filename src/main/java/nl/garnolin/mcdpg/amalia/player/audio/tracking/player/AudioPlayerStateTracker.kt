/*
 * Turns one playable's player state changes into analytics events: play and started once per
 * session, plus resume, pause, ended, error, seeked and periodic heartbeats. Events are tracked
 * only while the current audio session belongs to this playable and has a session id. A coroutine
 * on the main dispatcher watches the session flow and clears the per-session flags when the
 * session moves elsewhere, so returning to this playable later sends play and started again.
 * lastState keeps the previous state for deduplication and for heartbeat params. dispose ends both
 * the collector and the heartbeat.
 */
package nl.garnolin.mcdpg.amalia.player.audio.tracking.player

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

import nl.garnolin.mcdpg.amalia.analytics.audio.player.AudioPlayerCommonModel
import nl.garnolin.mcdpg.amalia.analytics.audio.player.AudioPlayerErrorId
import nl.garnolin.mcdpg.amalia.analytics.audio.player.AudioPlayerPlayerFactory
import nl.garnolin.mcdpg.amalia.model.exception.AmaliaException
import nl.garnolin.mcdpg.amalia.player.audio.model.AmaliaAudioPlayable
import nl.garnolin.mcdpg.amalia.player.audio.statemachine.model.AmaliaAudioPlayerPlaybackState.Content
import nl.garnolin.mcdpg.amalia.player.audio.statemachine.model.AmaliaAudioPlayerPlaybackState.Inactive
import nl.garnolin.mcdpg.amalia.player.audio.statemachine.model.AmaliaAudioPlayerState
import nl.garnolin.mcdpg.amalia.player.audio.tracking.common.AudioPlayerTracker
import nl.garnolin.mcdpg.amalia.player.audio.tracking.common.AudioPlayerTrackingParamsProvider
import nl.garnolin.mcdpg.amalia.player.audio.tracking.common.CurrentAudioSessionProvider
import nl.garnolin.mcdpg.amalia.util.platform.logging.log

internal class AudioPlayerStateTracker(
    private val playable: AmaliaAudioPlayable,
    private val tracker: AudioPlayerTracker,
    private val currentAudioSessionProvider: CurrentAudioSessionProvider,
    private val trackingParamsProvider: AudioPlayerTrackingParamsProvider,
    private val mainDispatcher: CoroutineDispatcher
) {

    /**
     * Updated only at the end of onPlayerStateChanged, so states dropped by its early returns
     * never become lastState.
     */
    private var lastState: AmaliaAudioPlayerState? = null
    private var playTrackedInCurrentSession = false
    private var startTrackedInCurrentSession = false

    /**
     * CoroutineScope adds a Job when the context has none, which is what lets dispose cancel
     * everything launched in this scope.
     */
    private val coroutineScope = CoroutineScope(mainDispatcher)

    private val playableId: String = playable.playableId
    /**
     * The heartbeat runs in the same scope, so cancelling the scope also ends it.
     */
    private val playbackHeartbeat = PlaybackHeartbeat(coroutineScope) { onHeartbeat() }

    init {
        // Reset the per-session flags whenever the session belongs to another playable
        coroutineScope.launch {
            currentAudioSessionProvider.currentSessionMutableFlow.collect {
                // A null session yields a null id, which never equals the non-null playableId, so
                // clearing the session also resets both flags.
                val currentSessionPlayableId = it?.playable?.playableId
                log("Tracking audioSharedPlayerOwnerHolder. ownerId: $currentSessionPlayableId")
                if (currentSessionPlayableId != playableId) {
                    playTrackedInCurrentSession = false
                    startTrackedInCurrentSession = false
                }
            }
        }
    }

    /**
     * The scope cannot be relaunched after this, so a disposed tracker is not reusable.
     */
    fun dispose() {
        playbackHeartbeat.stop()
        coroutineScope.cancel("Tracker Disposed")
    }

    /**
     * True only when the previous state was Paused or Stopped. The when is exhaustive, so a new
     * playback state forces a decision here.
     */
    private fun wasPaused(): Boolean {
        val lastPlaybackState = lastState?.playbackState
        return when (lastPlaybackState) {
            is Content.Paused, is Inactive.Stopped -> true
            is Content.Buffering,
            is Content.Completed,
            is Content.Error,
            is Content.Playing,
            is Content.Seeking,
            is Inactive.Released,
            is Inactive.Unstarted,
            null -> false
        }
    }

    fun onPlayerStateChanged(state: AmaliaAudioPlayerState) {
        val sessionPlayableId = currentAudioSessionProvider.currentSession?.playable?.playableId
        if (playableId != sessionPlayableId) {
            return
        }

        // Without a session id this returns before lastState is updated, so the next accepted
        // state is compared against an older one.
        val params = buildParams(state) ?: return

        // Fires on the first accepted state of any kind, even Buffering or Unstarted, not only on
        // Playing.
        if (playTrackedInCurrentSession.not()) {
            playTrackedInCurrentSession = true
            val playEvent = AudioPlayerPlayerFactory.createPlayEvent(params)
            tracker.track(playEvent)
            log("Tracking play event in: $this")
        }

        when (val playbackState = state.playbackState) {
            is Content.Playing -> {
                playbackHeartbeat.startPlaying()
                // Example: Playing, Paused, Playing tracks started, pause, resume. A second
                // consecutive Playing tracks nothing because wasPaused is false, though
                // startPlaying is still called.
                if (startTrackedInCurrentSession.not()) {
                    startTrackedInCurrentSession = true
                    val event = AudioPlayerPlayerFactory.createStartedEvent(
                        params
                    )
                    tracker.track(event)
                } else if (wasPaused()) {
                    val event = AudioPlayerPlayerFactory.createResumeEvent(
                        params
                    )
                    tracker.track(event)
                }
            }

            is Content.Paused -> {
                playbackHeartbeat.pause()
                // Consecutive Paused states produce a single pause event.
                if (lastState?.playbackState !is Content.Paused) {
                    val pauseEvent = AudioPlayerPlayerFactory.createPauseEvent(params)
                    tracker.track(pauseEvent)
                }
            }

            is Content.Completed -> {
                playbackHeartbeat.pause()
                // Avoid tracking this event repeatedly
                if (lastState?.playbackState !is Content.Completed) {
                    val endedEvent = AudioPlayerPlayerFactory.createEndedEvent(
                        params
                    )
                    tracker.track(endedEvent)
                }
            }

            is Content.Error -> {
                // Maps the exception's error code to an analytics error id. Any code other than
                // these two becomes GENERIC. Every Error state is tracked, with no deduplication.
                val errorId = when (playbackState.exception.errorCode) {
                    AmaliaException.ERROR_CODE_AUDIO_BACKEND -> AudioPlayerErrorId.UNKNOWN_HOST
                    AmaliaException.ERROR_CODE_AUDIO_NOT_ALLOWED -> AudioPlayerErrorId.NOT_ALLOWED
                    else -> AudioPlayerErrorId.GENERIC
                }
                tracker.track(
                    AudioPlayerPlayerFactory.createErrorEvent(
                        params,
                        errorId
                    )
                )
            }

            is Content.Seeking -> {
                // Tracked on every Seeking state. Repeated seeking states each send an event.
                val seekedEvent = AudioPlayerPlayerFactory.createSeekedEvent(params)
                tracker.track(seekedEvent)
            }

            is Inactive.Stopped -> {
                // No event is sent for Stopped, but a later Playing sends resume, because
                // wasPaused counts Stopped.
                playbackHeartbeat.stop()
            }

            is Content.Buffering,
            is Inactive.Unstarted,
            is Inactive.Released -> {}
        }

        lastState = state
    }

    private fun onHeartbeat() {
        // Heartbeats send nothing until a state has been recorded and a session id exists.
        // Once the session belongs to another playable, the heartbeat stops.
        if (currentAudioSessionProvider.currentSession?.playable?.playableId != playableId) {
            // Heartbeats resume only when a later Playing state calls startPlaying again.
            playbackHeartbeat.stop()
            return
        }
        val state = lastState ?: return
        val params = buildParams(state) ?: return
        val event = AudioPlayerPlayerFactory.createHeartbeatEvent(params)
        tracker.track(event)
    }

    /**
     * Same rule as the session check above: no session id means no params and no event.
     */
    private fun buildParams(state: AmaliaAudioPlayerState): AudioPlayerCommonModel? {
        val sessionId = currentAudioSessionProvider.currentSession?.sessionId

        if (sessionId != null) {
            val params = trackingParamsProvider.buildParams(
                playable = playable,
                sessionId = sessionId,
                state = state
            )
            return params
        }

        return null
    }

    /**
     * Each call to create builds a new tracker with its own scope and session collector, which
     * stays active until dispose is called.
     */
    class Factory(
        private val tracker: AudioPlayerTracker,
        private val currentAudioSessionProvider: CurrentAudioSessionProvider,
        private val trackingParamsProvider: AudioPlayerTrackingParamsProvider,
        private val mainDispatcher: CoroutineDispatcher
    ) {
        fun create(playable: AmaliaAudioPlayable): AudioPlayerStateTracker {
            return AudioPlayerStateTracker(
                trackingParamsProvider = trackingParamsProvider,
                currentAudioSessionProvider = currentAudioSessionProvider,
                playable = playable,
                tracker = tracker,
                mainDispatcher = mainDispatcher
            )
        }
    }
}
