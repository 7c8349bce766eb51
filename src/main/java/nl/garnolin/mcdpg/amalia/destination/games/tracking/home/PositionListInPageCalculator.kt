/*
 * Gives a list on the games home page its 1-based position for tracking. toTrackingListTypes
 * flattens the home list states into ordered TrackingListType entries: loading and idle states
 * drop out, each ready bundle, featured or playlist item becomes its own entry with its slug, and
 * recently played and news count once, only when they have items. from looks up the given type in
 * that sequence, so only lists that show content take a position.
 */
package nl.garnolin.mcdpg.amalia.destination.games.tracking.home

import kotlinx.collections.immutable.ImmutableList

import nl.garnolin.mcdpg.amalia.destination.games.feature.home.HomeListState
import nl.garnolin.mcdpg.amalia.destination.games.feature.home.HomeListState.Explore

class PositionListInPageCalculator {
    fun from(lists: ImmutableList<HomeListState>, listType: TrackingListType): Int {
        // indexOf returns the first equal entry or -1. Lists [RecentlyPlayed ready with items,
        // Bundles ready with bundles a and b] give [RecentlyPlayed, Bundle(a), Bundle(b)], so
        // Bundle(b) yields 2 + 1 = 3, and a type not in the sequence yields -1 + 1 = 0.
        return toTrackingListTypes(lists).indexOf(listType) + 1
    }

    fun toTrackingListTypes(lists: ImmutableList<HomeListState>): List<TrackingListType> {
        return lists.mapNotNull { state ->
            when (state) {
                // States with nothing to show map to null and are dropped by mapNotNull, so they
                // do not shift the positions of later lists.
                Explore.Bundles.Loading,
                Explore.Featured.Loading,
                Explore.Playlists.Loading,
                is Explore.RecentlyPlayed.Loading,
                Explore.RecentlyPlayed.Idle,
                Explore.News.Loading -> null

                is Explore.Bundles.Ready -> {
                    // Every item becomes a separate entry, so one Bundles state can take several
                    // positions in a row; Featured and Playlists below work the same way.
                    state.items.map { bundle ->
                        TrackingListType.Bundle(
                            slug = bundle.trackingVariables.slug
                        )
                    }
                }
                is Explore.Featured.Ready -> {
                    state.items.map { featured ->
                        TrackingListType.Featured(
                            slug = featured.trackingVariables.slug
                        )
                    }
                }
                is Explore.Playlists.Ready -> {
                    state.items.map { playlist ->
                        TrackingListType.Playlist(
                            slug = playlist.trackingVariables.slug
                        )
                    }
                }
                is Explore.RecentlyPlayed.Ready -> {
                    // A ready but empty list is dropped like a loading one and takes no position.
                    if (state.items.isNotEmpty()) listOf(TrackingListType.RecentlyPlayed) else null
                }
                is Explore.News.Ready -> {
                    if (state.items.isNotEmpty()) listOf(TrackingListType.NewsList) else null
                }
            }
        }.flatten()
    }
}
