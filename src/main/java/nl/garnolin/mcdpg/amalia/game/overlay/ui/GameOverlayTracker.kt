package nl.garnolin.mcdpg.amalia.game.overlay.ui

import nl.garnolin.mcdpg.amalia.game.overlay.ui.config.GameOverlayConfig
import nl.garnolin.mcdpg.amalia.game.player.gameview.tracking.AmaliaGamePlayerTrackingEvent
import nl.garnolin.mcdpg.amalia.tracking.data.AmaliaTrackingEventOrigin
import nl.garnolin.mcdpg.amalia.tracking.game.legacy.AmaliaLegacyGameTrackingDispatcher
import nl.garnolin.mcdpg.amalia.tracking.game.legacy.AmaliaLegacyGameTrackingEventFactory
import nl.garnolin.mcdpg.amalia.tracking.game.legacy.AmaliaLegacyGameTrackingEventName

/**
 * Tracker that handles game specific tracking events.
 *
 * @property config The overlay config.
 * @property eventFactory The event factory for creating events to track.
 * @property dispatcher Dispatches [AmaliaLegacyGameTrackingEvent]s for processing.
 */
internal class GameOverlayTracker(
    private val config: GameOverlayConfig,
    private val eventFactory: AmaliaLegacyGameTrackingEventFactory,
    private val dispatcher: AmaliaLegacyGameTrackingDispatcher,
) {
    /**
     * Tracks when the Overlay is closed.
     */
    fun trackOnClose() = AmaliaLegacyGameTrackingEventName.GameStop.track()

    /**
     * Tracks when the Overlay share button is clicked.
     */
    fun trackOnShare() = AmaliaLegacyGameTrackingEventName.GameShare.track()

    /**
     * Tracks Games player events.
     *
     * @param event The Games player event to track.
     */
    fun trackOnPlayerEvent(event: AmaliaGamePlayerTrackingEvent) =
        when (event) {
            // Player events map one to one onto legacy names. This `when` is an expression with no
            // else branch, so a new event type will not compile until it is mapped here.
            AmaliaGamePlayerTrackingEvent.GamePlayInitiated -> AmaliaLegacyGameTrackingEventName.GamePlay
            AmaliaGamePlayerTrackingEvent.GameStarted -> AmaliaLegacyGameTrackingEventName.GameStarted
            AmaliaGamePlayerTrackingEvent.GameHeartbeat -> AmaliaLegacyGameTrackingEventName.GameHeartbeat
            AmaliaGamePlayerTrackingEvent.GameEnded -> AmaliaLegacyGameTrackingEventName.GameEnded
            // The same GameShare name is also sent by trackOnShare, so both the player and the
            // overlay button produce it.
            AmaliaGamePlayerTrackingEvent.GameShare -> AmaliaLegacyGameTrackingEventName.GameShare
            AmaliaGamePlayerTrackingEvent.GameAdStarted -> AmaliaLegacyGameTrackingEventName.GameAdStarted
            AmaliaGamePlayerTrackingEvent.GameAdEnded -> AmaliaLegacyGameTrackingEventName.GameAdEnded
        }.track()

    /**
     * Sends this tracking event.
     */
    private fun AmaliaLegacyGameTrackingEventName.track() {
        // Every event carries the GameOverlay origin plus the config's gameId and sessionId, so
        // all events from one overlay share a session id.
        dispatcher.dispatch(
            eventFactory.create(
                name = this,
                origin = AmaliaTrackingEventOrigin.GameOverlay,
                gameId = config.gameId,
                gameSessionId = config.sessionId,
            ),
        )
    }
}
