/*
 * Holds a legacy game event's name, origin and parameters; the internal constructor leaves the
 * factory as the way in for outside callers.
 */
package nl.garnolin.mcdpg.amalia.tracking.game.legacy

import nl.garnolin.mcdpg.amalia.tracking.data.AmaliaTrackingEventOrigin

data class AmaliaLegacyGameTrackingEvent internal constructor(
    val name: AmaliaLegacyGameTrackingEventName,
    val origin: AmaliaTrackingEventOrigin,
    val parameters: Map<String, String?>,
)
