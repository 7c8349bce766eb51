package nl.garnolin.mcdpg.amalia.destination.games.tracking.bundle

import kotlinx.collections.immutable.ImmutableList
import nl.garnolin.mcdpg.amalia.analytics.destination.games.GamesDestinationAnalyticsEventFactory
import nl.garnolin.mcdpg.amalia.analytics.destination.games.GamesDestinationTeaserClickProps
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GameListItem
import nl.garnolin.mcdpg.amalia.destination.games.tracking.GamesDestinationTrackingDispatcher

class GamesDestinationBundleInteractionTrackingReducer(
    private val dispatcher: GamesDestinationTrackingDispatcher,
    private val eventFactory: GamesDestinationAnalyticsEventFactory
) {
    internal fun trackScreenInfo() {
        dispatcher.dispatch(eventFactory.createBundleDetailScreenInfoEvent())
    }

    /**
     * The position is -1 when gameId is absent from items; modId is always 1, and slug is sent as
     * the game type.
     */
    internal fun trackTeaserClick(items: ImmutableList<GameListItem>, gameId: String, slug: String) {
        dispatcher.dispatch(
            eventFactory.createBundleDetailTeaserClickEvent(
                teaserClickProps = GamesDestinationTeaserClickProps(
                    contentId = gameId,
                    positionItemInList = items.getPositionInList(gameId),
                    positionListInPage = 1
                ),
                listSlug = slug
            )
        )
    }

    /**
     * Only top-level items are matched, by gameId, and duplicate ids resolve to the first one. For
     * example, a match at index 2 reports position 3.
     */
    private fun ImmutableList<GameListItem>.getPositionInList(expectedCurrentId: String): Int {
        val flatListIndex = indexOfFirst { item ->
            item.gameId == expectedCurrentId
        }

        // -1 when not found, otherwise a 1-based position
        return if (flatListIndex < 0) flatListIndex else flatListIndex + 1
    }
}
