package nl.garnolin.mcdpg.amalia.destination.games.tracking.detail

import nl.garnolin.mcdpg.amalia.analytics.destination.games.GamesDestinationAnalyticsEventFactory
import nl.garnolin.mcdpg.amalia.analytics.destination.games.GamesDestinationTeaserClickProps
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GameVariant
import nl.garnolin.mcdpg.amalia.destination.games.tracking.GamesDestinationTrackingDispatcher
import nl.garnolin.mcdpg.amalia.util.platform.logging.log

class GamesDestinationDetailInteractionTrackingReducer(
    private val eventFactory: GamesDestinationAnalyticsEventFactory,
    private val dispatcher: GamesDestinationTrackingDispatcher
) {
    internal fun trackScreenInfo(gameId: String) {
        dispatcher.dispatch(eventFactory.createGameDetailScreenInfoEvent(gameId))
    }

    internal fun trackPushSubscriptionChange(gameUrn: String, subscribed: Boolean) {
        dispatcher.dispatch(eventFactory.createGameDetailPushSubscriptionChangeEvent(gameUrn, subscribed))
    }

    /**
     * publicationId is sent as the gameId in the click props, and modId is always 1.
     */
    internal fun trackTeaserClick(variants: List<GameVariant>, publicationId: String) {
        dispatcher.dispatch(
            eventFactory.createGameDetailTeaserClickEvent(
                GamesDestinationTeaserClickProps(
                    contentId = publicationId,
                    positionItemInList = variants.getPositionInList(publicationId),
                    positionListInPage = 1
                )
            )
        )
    }

    /**
     * The position is counted within the first variant containing the id, not across all variants.
     * For example, the id at publication index 0 of the second variant gives 1.
     */
    private fun List<GameVariant>.getPositionInList(expectedCurrentId: String): Int {
        // This stays -1 unless a variant contains the id, so the fallback branch always logs and
        // returns -1.
        var positionIndex = -1

        return firstOrNull { variant ->
            variant.publications.any { publication ->
                publication.publicationId == expectedCurrentId
            }
        }?.let { containingVariant ->
            positionIndex = containingVariant.publications.indexOfFirst { publication ->
                publication.publicationId == expectedCurrentId
            }

            // +1 for a 1-based position
            positionIndex + 1
        } ?: run {
            log("Expected $expectedCurrentId is not found. Position fallback to $positionIndex.")
            positionIndex
        }
    }
}
