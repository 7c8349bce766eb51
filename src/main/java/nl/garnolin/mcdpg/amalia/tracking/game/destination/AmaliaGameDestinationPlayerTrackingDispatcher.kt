/*
 * Forwards each destination-player tracking event to the shared tracking dispatcher, one dispatch
 * call per event.
 */
package nl.garnolin.mcdpg.amalia.tracking.game.destination

import nl.garnolin.mcdpg.amalia.tracking.dispatcher.AmaliaTrackingDispatcher
import nl.garnolin.mcdpg.amalia.tracking.ext.toMCDPGTrackingEvent

class AmaliaGameDestinationPlayerTrackingDispatcher internal constructor(
    private val dispatcher: AmaliaTrackingDispatcher,
) {
    fun dispatch(event: AmaliaGameDestinationPlayerTrackingEvent) {
        // The mapping copies parameters into a new map and does not carry origin across.
        dispatcher.dispatch(event.toMCDPGTrackingEvent())
    }
}
