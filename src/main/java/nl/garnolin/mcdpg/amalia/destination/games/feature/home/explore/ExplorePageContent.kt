package nl.garnolin.mcdpg.amalia.destination.games.feature.home.explore

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import kotlinx.collections.immutable.ImmutableMap
import kotlinx.collections.immutable.persistentListOf
import kotlinx.coroutines.flow.Flow
import kotlin.reflect.KClass
import nl.garnolin.mcdpg.amalia.destination.games.feature.home.HomeListState.Explore
import nl.garnolin.mcdpg.amalia.destination.games.feature.home.HomeListState.Explore.Bundles
import nl.garnolin.mcdpg.amalia.destination.games.feature.home.HomeListState.Explore.Featured
import nl.garnolin.mcdpg.amalia.destination.games.feature.home.HomeListState.Explore.News
import nl.garnolin.mcdpg.amalia.destination.games.feature.home.HomeListState.Explore.Playlists
import nl.garnolin.mcdpg.amalia.destination.games.feature.home.HomeListState.Explore.Playlists.Loading
import nl.garnolin.mcdpg.amalia.destination.games.feature.home.HomeListState.Explore.Playlists.Ready
import nl.garnolin.mcdpg.amalia.destination.games.feature.home.HomeListState.Explore.RecentlyPlayed
import nl.garnolin.mcdpg.amalia.destination.games.feature.home.event.GameClickEvent
import nl.garnolin.mcdpg.amalia.destination.games.feature.home.listitem.bundles.gameBundlesItems
import nl.garnolin.mcdpg.amalia.destination.games.feature.home.listitem.featured.featuredColumnSwimlanes
import nl.garnolin.mcdpg.amalia.destination.games.feature.home.listitem.news.newsColumn
import nl.garnolin.mcdpg.amalia.destination.games.feature.home.listitem.playlists.playlistsItems
import nl.garnolin.mcdpg.amalia.destination.games.feature.home.listitem.playlists.PlaylistsSkeletonData
import nl.garnolin.mcdpg.amalia.destination.games.feature.home.listitem.recentlyplayed.recentlyPlayedSwimlane
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.LocalThemeData
import nl.garnolin.mcdpg.amalia.destination.games.tracking.home.TrackingListType

/**
 * Renders the explore tab as one lazy column built from the available home lists.
 */
@Composable
internal fun ExplorePageContent(
    lists: ImmutableMap<KClass<out Explore>, Explore>,
    scrollToTop: Flow<Unit>,
    onBundleClick: (GameClickEvent) -> Unit,
    onGameClick: (GameClickEvent) -> Unit,
    onNewsItemClick: (String) -> Unit
) {
    // Read outside the LazyColumn for the same reason as homePlaylists.
    val theme = LocalThemeData.current.material
    // Looked up by class key rather than taken from the loop below, so the pager and the playlists
    // section share one item list. A missing key or a value of another type gives null.
    val playlists = lists[Playlists::class] as? Playlists
    val playlistItems = when (playlists) {
        is Loading -> PlaylistsSkeletonData.playlists
        is Ready -> playlists.items
        // No Playlists entry means an empty list, so the pager has zero pages.
        null -> persistentListOf()
    }

    val listState = rememberLazyListState()
    // The page count lambda reads playlistItems, so the pager has as many pages as skeleton
    // playlists while loading, as many as real playlists once Ready, and zero when there is no
    // Playlists entry.
    val pagerState = rememberPagerState { playlistItems.size }
    // Scroll to top
    LaunchedEffect(Unit) {
        scrollToTop.collect {
            // Each emission animates the list back to its first item.
            listState.animateScrollToItem(0)
        }
    }

    // Read here because the LazyColumn content lambda is not composable and cannot read
    // composition locals.
    val homePlaylists = LocalThemeData.current.homePlaylists

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(theme.colors.background),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        LazyColumn(
            modifier = Modifier
                .fillMaxWidth()
                .background(theme.colors.background),
            state = listState,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Sections appear in the map's iteration order. Game clicks from each section are
            // rewrapped with the TrackingListType of the section they came from.
            lists.values.forEach { list ->
                when (list) {
                    is Featured -> featuredColumnSwimlanes(
                        list = list,
                        onFeaturedGameClick = { event ->
                            onGameClick(
                                GameClickEvent(
                                    gameId = event.gameId,
                                    indexInList = event.indexInList,
                                    listType = TrackingListType.Featured(event.featuredListSlug)
                                )
                            )
                        }
                    )
                    is News -> newsColumn(
                        list = list,
                        onNewsItemClick = onNewsItemClick
                    )
                    is Bundles -> gameBundlesItems(
                        list = list,
                        onBundleClick = onBundleClick,
                        onGameClick = { event ->
                            onGameClick(
                                GameClickEvent(
                                    gameId = event.gameId,
                                    indexInList = event.indexInList,
                                    listType = TrackingListType.Bundle(event.bundleListSlug)
                                )
                            )
                        },
                        fetchBundleItems = { _, _ -> }
                    )
                    is Playlists -> playlistsItems(
                        playlistPagerState = pagerState,
                        playlists = playlistItems,
                        isLoading = playlists is Loading,
                        onGameClick = { event ->
                            onGameClick(
                                GameClickEvent(
                                    gameId = event.gameId,
                                    indexInList = event.indexInList,
                                    listType = TrackingListType.Playlist(event.playlistSlug)
                                )
                            )
                        },
                        homePlaylistsData = homePlaylists
                    )
                    is RecentlyPlayed -> recentlyPlayedSwimlane(
                        list = list,
                        onGameClick = { event ->
                            onGameClick(
                                GameClickEvent(
                                    gameId = event.gameId,
                                    indexInList = event.indexInList,
                                    listType = TrackingListType.RecentlyPlayed
                                )
                            )
                        }
                    )
                }
            }
            // Always added after the sections, even when the map is empty.
            item { GameListFooter() }
        }
    }
}
