/*
 * Immutable record of one game tracking event: its name, origin and string parameters.
 */
package nl.garnolin.mcdpg.amalia.tracking.game

import nl.garnolin.mcdpg.amalia.tracking.data.AmaliaTrackingEventOrigin

internal data class AmaliaGameTrackingEvent(
    val name: AmaliaGameTrackingEventName,
    val origin: AmaliaTrackingEventOrigin,
    val parameters: Map<String, String>
)
