/*
 * Forwards each legacy game tracking event to the shared dispatcher, mapped to the internal event
 * with the Game.Legacy type.
 */
package nl.garnolin.mcdpg.amalia.tracking.game.legacy

import nl.garnolin.mcdpg.amalia.tracking.dispatcher.AmaliaTrackingDispatcher
import nl.garnolin.mcdpg.amalia.tracking.ext.toMCDPGTrackingEvent

class AmaliaLegacyGameTrackingDispatcher internal constructor(
    private val dispatcher: AmaliaTrackingDispatcher,
) {
    fun dispatch(event: AmaliaLegacyGameTrackingEvent) {
        dispatcher.dispatch(event.toMCDPGTrackingEvent())
    }
}
