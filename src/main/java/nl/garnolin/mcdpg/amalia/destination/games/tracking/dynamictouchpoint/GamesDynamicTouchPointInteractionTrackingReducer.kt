/*
 * Keeps a games destination tracking dispatcher and an analytics event factory, both taken through
 * the constructor, for dynamic touch point interaction tracking.
 */
package nl.garnolin.mcdpg.amalia.destination.games.tracking.dynamictouchpoint

import nl.garnolin.mcdpg.amalia.analytics.destination.games.GamesDestinationAnalyticsEventFactory
import nl.garnolin.mcdpg.amalia.destination.games.tracking.GamesDestinationTrackingDispatcher

internal class GamesDynamicTouchPointInteractionTrackingReducer(
    private val dispatcher: GamesDestinationTrackingDispatcher,
    private val analyticsEventFactory: GamesDestinationAnalyticsEventFactory
) {

}
