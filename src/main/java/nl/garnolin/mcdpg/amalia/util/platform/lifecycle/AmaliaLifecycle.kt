package nl.garnolin.mcdpg.amalia.util.platform.lifecycle

/**
 * The SDK's lifecycle manager (current activity, app foreground state) as the current generation
 * imports it; the one implementation stands in core.core.
 */
typealias AmaliaLifecycle = nl.garnolin.mcdpg.amalia.core.core.AmaliaLifecycle
