/*
 * Adapts games destination analytics events to the shared tracking dispatcher. Each event is
 * converted to a generic tracking event, tagged with the game destination type, and forwarded
 * straight away.
 */
package nl.garnolin.mcdpg.amalia.destination.games.tracking

import nl.garnolin.mcdpg.amalia.analytics.destination.games.GamesDestinationAnalyticsEvent
import nl.garnolin.mcdpg.amalia.tracking.dispatcher.AmaliaTrackingDispatcher
import nl.garnolin.mcdpg.amalia.tracking.dispatcher.MCDPGTrackingEvent

public class GamesDestinationTrackingDispatcher(
    private val dispatcher: AmaliaTrackingDispatcher
) {
    internal fun dispatch(event: GamesDestinationAnalyticsEvent) {
        dispatcher.dispatch(event.toMCDPGTrackingEvent())
    }

    /**
     * toMap copies the converted parameters into a read-only map, so the dispatched event does not
     * share the mutable map.
     */
    private fun GamesDestinationAnalyticsEvent.toMCDPGTrackingEvent(): MCDPGTrackingEvent = MCDPGTrackingEvent(
        name = eventName,
        parameters = parameters.toMutableStringMap().toMap(),
        type = MCDPGTrackingEvent.Type.Game.Destination
    )
}
