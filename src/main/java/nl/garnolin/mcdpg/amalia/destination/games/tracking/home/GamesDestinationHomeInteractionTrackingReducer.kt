package nl.garnolin.mcdpg.amalia.destination.games.tracking.home

import kotlinx.collections.immutable.ImmutableList

import nl.garnolin.mcdpg.amalia.analytics.destination.games.GamesDestinationAnalyticsEventFactory
import nl.garnolin.mcdpg.amalia.analytics.destination.games.GamesDestinationTeaserClickProps
import nl.garnolin.mcdpg.amalia.destination.games.feature.home.HomeListState
import nl.garnolin.mcdpg.amalia.destination.games.tracking.GamesDestinationTrackingDispatcher

class GamesDestinationHomeInteractionTrackingReducer(
    private val dispatcher: GamesDestinationTrackingDispatcher,
    private val eventFactory: GamesDestinationAnalyticsEventFactory,
    private val calculator: PositionListInPageCalculator
) {

    fun trackScreenInfo() {
        val event = eventFactory.createHomePageScreenInfoEvent()
        dispatcher.dispatch(event)
    }

    fun trackTeaserClick(
        index: Int,
        lists: ImmutableList<HomeListState>,
        listType: TrackingListType,
        contentId: String
    ) {
        // Position is one-based, so index 0 is sent as 1. listInPage is the one-based rank of
        // listType among visible lists, or 0 if absent.
        val teaserProps = GamesDestinationTeaserClickProps(
            positionItemInList = index + 1,
            contentId = contentId,
            positionListInPage = calculator.from(lists, listType)
        )
        // There is no else branch, so adding a TrackingListType subtype fails to compile here
        // until it maps to an event.
        val event = when (listType) {
            TrackingListType.RecentlyPlayed -> {
                eventFactory.createHomePageRecentlyPlayedTeaserClickEvent(teaserProps)
            }
            TrackingListType.NewsList -> {
                eventFactory.createHomePageNewsTeaserClickEvent(teaserProps)
            }
            is TrackingListType.Bundle -> {
                eventFactory.createHomePageBundleItemClickEvent(teaserProps, listType.slug)
            }
            is TrackingListType.Featured -> {
                eventFactory.createHomePageFeaturedItemClickEvent(teaserProps, listType.slug)
            }
            is TrackingListType.Playlist -> {
                eventFactory.createHomePagePlaylistItemClickEvent(teaserProps, listType.slug)
            }
        }
        dispatcher.dispatch(event)
    }
}
