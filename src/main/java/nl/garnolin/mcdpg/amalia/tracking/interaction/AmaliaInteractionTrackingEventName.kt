package nl.garnolin.mcdpg.amalia.tracking.interaction

/**
 * The name of an interaction event of the older podcast player (audio/ui).
 */
data class AmaliaInteractionTrackingEventName(val eventName: String)
