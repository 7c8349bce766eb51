/*
 * Turns game lifecycle calls into AmaliaGamePlayerTrackingEvent values and passes each one to the
 * onTrackEvent callback, one event per call. Heartbeats are the only repeating event. A loopable
 * task from the injected factory calls onHeartbeat every heartbeatInterval, from
 * startTrackGameHeartbeat until stopTrackGameHeartbeat. The Factory keeps the callback and the
 * task factory, so each tracker only needs the coroutine context it runs in.
 */
package nl.garnolin.mcdpg.amalia.game.player.gameview.tracking

import kotlin.coroutines.CoroutineContext
import kotlin.time.Duration.Companion.seconds

import nl.garnolin.mcdpg.amalia.util.kotlin.delaytask.AmaliaDelayedLoopableTask

internal class GamePlayerTracker(
    delayedLoopableTaskFactory: AmaliaDelayedLoopableTask.Factory,
    coroutineContext: CoroutineContext,
    private val onTrackEvent: (event: AmaliaGamePlayerTrackingEvent) -> Unit
) {

    /**
     * Built once per tracker. Int.MAX_VALUE iterations at 10 seconds each comes to about 680
     * years, so the iteration count is not a practical limit on the loop.
     */
    private val heartbeatRunner = delayedLoopableTaskFactory.create(
        coroutineContext = coroutineContext,
        interval = heartbeatInterval,
        iterations = Int.MAX_VALUE,
        task = ::onHeartbeat
    )

    fun trackGamePlayInitiated() {
        onTrackEvent(AmaliaGamePlayerTrackingEvent.GamePlayInitiated)
    }

    fun trackGameStarted() {
        onTrackEvent(AmaliaGamePlayerTrackingEvent.GameStarted)
    }

    fun trackGameEnded() {
        onTrackEvent(AmaliaGamePlayerTrackingEvent.GameEnded)
    }

    fun trackGameShare() {
        onTrackEvent(AmaliaGamePlayerTrackingEvent.GameShare)
    }

    fun trackGameAdStarted() {
        onTrackEvent(AmaliaGamePlayerTrackingEvent.GameAdStarted)
    }

    fun trackGameAdEnded() {
        onTrackEvent(AmaliaGamePlayerTrackingEvent.GameAdEnded)
    }

    fun startTrackGameHeartbeat() {
        heartbeatRunner.start()
    }

    fun stopTrackGameHeartbeat() {
        heartbeatRunner.stop()
    }

    fun onHeartbeat() {
        onTrackEvent(AmaliaGamePlayerTrackingEvent.GameHeartbeat)
    }

    class Factory(
        private val onTrackEvent: (event: AmaliaGamePlayerTrackingEvent) -> Unit,
        private val delayedLoopableTaskFactory: AmaliaDelayedLoopableTask.Factory
    ) {

        fun create(coroutineContext: CoroutineContext): GamePlayerTracker = GamePlayerTracker(
            delayedLoopableTaskFactory = delayedLoopableTaskFactory,
            coroutineContext = coroutineContext,
            onTrackEvent = onTrackEvent
        )
    }

    companion object {

        /**
         * This lives in the companion object, so every tracker shares it. Changing it changes the
         * heartbeat rate of all of them.
         */
        val heartbeatInterval = 10.seconds
    }
}
