package nl.garnolin.mcdpg.amalia.tracking.ext

import nl.garnolin.mcdpg.amalia.tracking.dispatcher.MCDPGTrackingEvent
import nl.garnolin.mcdpg.amalia.tracking.game.AmaliaGameTrackingEvent

/**
 * Maps the older game overlay's tracking event (AmaliaGameTrackingDispatcher) to the SDK's
 * `MCDPGTrackingEvent`, as a legacy game event.
 */
internal fun AmaliaGameTrackingEvent.toMCDPGTrackingEvent(): MCDPGTrackingEvent =
    MCDPGTrackingEvent(
        name = name.eventName,
        parameters = HashMap(parameters),
        type = MCDPGTrackingEvent.Type.Game.Legacy,
    )
