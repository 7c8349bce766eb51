package nl.garnolin.mcdpg.amalia.core

/**
 * Declares no state or behaviour. Being internal, it is invisible outside this Kotlin module.
 */
internal class TrackingProperties
