package nl.garnolin.mcdpg.amalia.common.compose.lifecycle

/**
 * Marks a lifecycle observer's method to run on a lifecycle event; the AndroidX annotation.
 */
@Suppress("DEPRECATION")
typealias OnLifecycleEvent = androidx.lifecycle.OnLifecycleEvent
