/*
 * Holds a destination-player event's name, origin and parameter map; the constructor is internal,
 * so outside callers build instances through the factory.
 */
package nl.garnolin.mcdpg.amalia.tracking.game.destination

import nl.garnolin.mcdpg.amalia.tracking.data.AmaliaTrackingEventOrigin

data class AmaliaGameDestinationPlayerTrackingEvent internal constructor(
    val name: AmaliaGameDestinationPlayerTrackingEventName,
    val origin: AmaliaTrackingEventOrigin,
    val parameters: Map<String, String?>,
)
