package nl.garnolin.mcdpg.amalia.core

/**
 * Declares no state or behaviour. Public, as the public TrackingSettings carries it.
 */
class TrackingProperties
