/*
 * Adapts game events to the general tracking pipeline: each one is converted and forwarded to the
 * injected dispatcher.
 */
package nl.garnolin.mcdpg.amalia.tracking.game

import nl.garnolin.mcdpg.amalia.tracking.dispatcher.MCDPGTrackingDispatcher
import nl.garnolin.mcdpg.amalia.tracking.ext.toMCDPGTrackingEvent

internal class AmaliaGameTrackingDispatcher(private val dispatcher: MCDPGTrackingDispatcher) {

    fun dispatch(event: AmaliaGameTrackingEvent) {
        dispatcher.dispatch(event.toMCDPGTrackingEvent())
    }
}
