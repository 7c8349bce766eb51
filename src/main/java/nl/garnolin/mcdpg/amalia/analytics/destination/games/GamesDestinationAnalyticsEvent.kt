/*
 * Pairs an event name with its typed parameter bag for one analytics event.
 */
package nl.garnolin.mcdpg.amalia.analytics.destination.games

data class GamesDestinationAnalyticsEvent(
    val eventName: String,
    val parameters: GamesDestinationAnalyticsEventParams,
)
