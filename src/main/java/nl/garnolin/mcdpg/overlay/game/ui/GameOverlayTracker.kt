/*
 * Turns overlay user actions into tracking events. Each public method picks an event name, and
 * track builds the event through the factory with origin GameOverlay and the config's game and
 * session ids, then hands it to the dispatcher.
 */
package nl.garnolin.mcdpg.overlay.game.ui

import nl.garnolin.mcdpg.amalia.tracking.data.AmaliaTrackingEventOrigin
import nl.garnolin.mcdpg.amalia.tracking.game.AmaliaGameTrackingDispatcher
import nl.garnolin.mcdpg.amalia.tracking.game.AmaliaGameTrackingEventFactory
import nl.garnolin.mcdpg.amalia.tracking.game.AmaliaGameTrackingEventName
import nl.garnolin.mcdpg.overlay.game.ui.config.GameOverlayConfig

internal class GameOverlayTracker(
    private val config: GameOverlayConfig,
    private val eventFactory: AmaliaGameTrackingEventFactory,
    private val dispatcher: AmaliaGameTrackingDispatcher
) {
    fun trackGameStop() {
        track(AmaliaGameTrackingEventName.GameStop)
    }

    fun trackGameShare() {
        track(AmaliaGameTrackingEventName.GameShare)
    }

    private fun track(eventName: AmaliaGameTrackingEventName) {
        // The ids come from the config fixed at construction, so every event from one tracker
        // carries the same game and session.
        val event = eventFactory.create(eventName, AmaliaTrackingEventOrigin.GameOverlay, config.gameId, config.sessionId)
        dispatcher.dispatch(event)
    }
}
