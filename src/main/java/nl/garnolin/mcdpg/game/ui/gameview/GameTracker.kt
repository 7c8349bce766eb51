/*
 * Builds tracking events from the config's origin, game id and session id, and hands each one to
 * the dispatcher. Each public track method sends one named event per call. The heartbeat runner is
 * built at construction and sends GameHeartbeat every 10 seconds between startTrackGameHeartbeat
 * and stopTrackGameHeartbeat.
 */
package nl.garnolin.mcdpg.game.ui.gameview

import kotlin.time.Duration.Companion.seconds
import nl.garnolin.mcdpg.amalia.tracking.game.AmaliaGameTrackingDispatcher
import nl.garnolin.mcdpg.amalia.tracking.game.AmaliaGameTrackingEventFactory
import nl.garnolin.mcdpg.amalia.tracking.game.AmaliaGameTrackingEventName
import nl.garnolin.mcdpg.amalia.tracking.player.AmaliaDelayedLoopableTask
import nl.garnolin.mcdpg.game.ui.gameview.data.AmaliaGameConfig

internal class GameTracker(
    private val config: AmaliaGameConfig,
    private val eventFactory: AmaliaGameTrackingEventFactory,
    private val dispatcher: AmaliaGameTrackingDispatcher,
    delayedLoopableTaskFactory: AmaliaDelayedLoopableTask.Factory,
) {

    /**
     * With Int.MAX_VALUE iterations, the heartbeat in practice keeps firing until stop is called;
     * each tick runs onHeartbeat.
     */
    private val heartbeatRunner: AmaliaDelayedLoopableTask =
        delayedLoopableTaskFactory.create(
            interval = heartbeatInterval,
            iterations = Int.MAX_VALUE,
            task = ::onHeartbeat,
        )

    fun trackGamePlay() {
        track(AmaliaGameTrackingEventName.GamePlay)
    }

    fun trackGameStarted() {
        track(AmaliaGameTrackingEventName.GameStarted)
    }

    fun trackGameEnded() {
        track(AmaliaGameTrackingEventName.GameEnded)
    }

    fun trackGameShare() {
        track(AmaliaGameTrackingEventName.GameShare)
    }

    fun startTrackGameHeartbeat() {
        heartbeatRunner.start()
    }

    fun stopTrackGameHeartbeat() {
        heartbeatRunner.stop()
    }

    private fun onHeartbeat() {
        track(AmaliaGameTrackingEventName.GameHeartbeat)
    }

    /**
     * Every event from one tracker carries the same origin, game id and session id; only the name
     * differs.
     */
    private fun track(eventName: AmaliaGameTrackingEventName) {
        val event =
            eventFactory.create(
                name = eventName,
                origin = config.trackingEventOrigin,
                gameId = config.gameId,
                gameSessionId = config.sessionId,
            )
        dispatcher.dispatch(event)
    }

    companion object {

        /**
         * Kept in the companion, so it is already set when heartbeatRunner reads it during
         * construction.
         */
        private val heartbeatInterval = 10.seconds
    }
}
