package nl.garnolin.mcdpg.amalia.tracking.ext

import nl.garnolin.mcdpg.amalia.tracking.dispatcher.MCDPGTrackingEvent
import nl.garnolin.mcdpg.amalia.tracking.game.destination.AmaliaGameDestinationPlayerTrackingEvent
import nl.garnolin.mcdpg.amalia.tracking.game.legacy.AmaliaLegacyGameTrackingEvent
import nl.garnolin.mcdpg.amalia.tracking.interaction.AmaliaInteractionTrackingEvent

/**
 * Internal mapper from Amalia's public destination-player tracking event model to the SDK's
 * internal `MCDPGTrackingEvent` before dispatching it.
 *
 * @return A new internal instance representing this tracking event.
 */
internal fun AmaliaGameDestinationPlayerTrackingEvent.toMCDPGTrackingEvent(): MCDPGTrackingEvent =
    MCDPGTrackingEvent(
        name = name.eventName,
        parameters = HashMap(parameters),
        type = MCDPGTrackingEvent.Type.Game.Destination,
    )

/**
 * Internal mapper from Amalia's public legacy game tracking event model to the SDK's
 * internal `MCDPGTrackingEvent` before dispatching it.
 *
 * @return A new internal instance representing this tracking event.
 */
internal fun AmaliaLegacyGameTrackingEvent.toMCDPGTrackingEvent(): MCDPGTrackingEvent =
    MCDPGTrackingEvent(
        name = name.eventName,
        parameters = HashMap(parameters),
        type = MCDPGTrackingEvent.Type.Game.Legacy,
    )

internal fun AmaliaInteractionTrackingEvent.toMCDPGTrackingEvent(): MCDPGTrackingEvent =
    MCDPGTrackingEvent(
        name = name.eventName,
        parameters = HashMap(parameters),
        type = MCDPGTrackingEvent.Type.Audio.Ui,
    )
