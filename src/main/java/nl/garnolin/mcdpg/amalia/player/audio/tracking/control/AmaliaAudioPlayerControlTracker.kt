/*
 * Sends analytics events when the user skips to the previous or next item in the queue. The events
 * are built from the playable's current state-machine state and the current audio session's id.
 * Both public methods go through buildParams, so if no session is active nothing is tracked.
 */
package nl.garnolin.mcdpg.amalia.player.audio.tracking.control

import nl.garnolin.mcdpg.amalia.analytics.audio.player.AudioPlayerCommonModel
import nl.garnolin.mcdpg.amalia.analytics.audio.player.AudioPlayerPlayerFactory
import nl.garnolin.mcdpg.amalia.player.audio.model.AmaliaAudioPlayable
import nl.garnolin.mcdpg.amalia.player.audio.player.audio.statemachine.AudioPlayerStateMachinePool
import nl.garnolin.mcdpg.amalia.player.audio.tracking.common.AudioPlayerTracker
import nl.garnolin.mcdpg.amalia.player.audio.tracking.common.AudioPlayerTrackingParamsProvider
import nl.garnolin.mcdpg.amalia.player.audio.tracking.common.CurrentAudioSessionProvider

internal class AmaliaAudioPlayerControlTracker(
    private val tracker: AudioPlayerTracker,
    private val trackingParamsProvider: AudioPlayerTrackingParamsProvider,
    private val stateMachinePool: AudioPlayerStateMachinePool,
    private val currentAudioSessionProvider: CurrentAudioSessionProvider
) {
    fun onSkipToPreviousInQueue(playable: AmaliaAudioPlayable){
        val params = buildParams(playable) ?: return
        val event = AudioPlayerPlayerFactory.createPreviousEvent(params)
        tracker.track(event)

    }

    fun onSkipToNextInQueue(playable: AmaliaAudioPlayable){
        val params = buildParams(playable) ?: return
        val event = AudioPlayerPlayerFactory.createNextEvent(params)
        tracker.track(event)
    }

    /**
     * Returns null when there is no current session, so callers drop the event rather than send it
     * without a session id. Otherwise the params combine the playable, the session id and the
     * state.
     */
    private fun buildParams(playable: AmaliaAudioPlayable): AudioPlayerCommonModel? {
        // The state machine is fetched or created before the session check, so one may be created
        // even when no event ends up being tracked.
        val state = stateMachinePool.getOrCreateStateMachine(playable).state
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

}
