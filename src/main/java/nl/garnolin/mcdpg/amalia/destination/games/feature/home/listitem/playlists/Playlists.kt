package nl.garnolin.mcdpg.amalia.destination.games.feature.home.listitem.playlists

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import kotlinx.collections.immutable.ImmutableList

import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.common.compose.strings.provideString
import nl.garnolin.mcdpg.amalia.destination.games.common.CommonGameListItem
import nl.garnolin.mcdpg.amalia.destination.games.common.ListItemDivider
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GameList
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GameListItem
import nl.garnolin.mcdpg.amalia.destination.games.feature.home.listitem.playlists.selectcarousel.SelectListCarousel
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.LocalThemeData
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.list.HomePlaylistsThemeData

/**
 * Adds playlists lazy list content to the calling lazy list.
 *
 * @param playlistPagerState The pager state for the playlist shown.
 * @param playlists The backing list of playlists that populate the UI.
 * @param showAsSkeleton Whether the content should be shown as skeleton or not.
 * @param onGameClick Callback that is invoked on item click.
 * @param themeData Theme data for the home playlists.
 */
fun LazyListScope.playlistsItems(
    playlistPagerState: PagerState,
    playlists: ImmutableList<GameList>,
    showAsSkeleton: Boolean,
    onGameClick: (PlaylistsGameClickEvent) -> Unit,
    themeData: HomePlaylistsThemeData,
) {
    // The header is a plain item, so it scrolls away while the carousel below stays pinned.
    item {
        Text(
            text = provideString(key = StringKey.Destination.Game.PlaylistsHeader),
            style = LocalThemeData.current.section.textStyles.title,
            modifier = Modifier
                .fillMaxWidth(themeData.dimensions.widthFraction)
                .padding(
                    horizontal = themeData.dimensions.horizontalPaddingDp.dp,
                )
                .padding(top = 20.dp, bottom = 5.dp),
        )
    }

    // The carousel stays pinned while the games scroll beneath it. The opaque background keeps
    // scrolled items from showing through the sticky header.
    stickyHeader {
        val backgroundColor = LocalThemeData.current.material.colors.background
        SelectListCarousel(
            playlistPagerState,
            playlists,
            Modifier
                .fillMaxWidth(fraction = themeData.dimensions.widthFraction)
                .background(backgroundColor)
                .padding(vertical = 20.dp),
            showAsSkeleton,
        )
    }

    item {
        // Swiping is off, so the page only changes through playlistPagerState, which is shared
        // with the carousel above. The pager's page count must not exceed playlists.size, or
        // playlists[index] throws.
        HorizontalPager(
            state = playlistPagerState,
            modifier = Modifier
                .fillMaxWidth(
                    themeData.dimensions.widthFraction,
                ).wrapContentHeight(),
            verticalAlignment = Alignment.Top,
            userScrollEnabled = false,
        ) { index ->
            val list = playlists[index]
            // Each click event pairs the game's index in its own playlist with the slug of the
            // playlist on the current page.
            PlaylistItems(
                list = list.items,
                onGameClick = { itemIndex: Int, itemId: String ->
                    onGameClick(PlaylistsGameClickEvent(itemId, itemIndex, list.trackingVariables.slug))
                },
                horizontalPadding = themeData.dimensions.horizontalPaddingDp.dp,
                showAsSkeleton = showAsSkeleton,
            )
        }
    }
}

/**
 * Backing composable for displaying the playlist game list.
 *
 * @param list The list of game items to display.
 * @param onGameClick Callback that is invoked when a game item is clicked.
 * @param horizontalPadding Horizontal padding to apply to the game items.
 * @param showAsSkeleton Whether the content should be shown as skeleton or not.
 */
@Composable
private fun PlaylistItems(
    list: ImmutableList<GameListItem>,
    onGameClick: (Int, String) -> Unit,
    horizontalPadding: Dp,
    showAsSkeleton: Boolean,
) {
    @Suppress("MagicNumber")
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        list.forEachIndexed { index, game ->
            CommonGameListItem(
                game = game,
                themeData = LocalThemeData.current.gameItem,
                onItemClick = {
                    if (!showAsSkeleton) {
                        // Clicks are dropped while skeleton placeholders are shown. The index is
                        // the position within this playlist, not within the whole lazy list.
                        onGameClick(index, game.gameId)
                    }
                },
                horizontalPadding = horizontalPadding,
                modifier = Modifier.testTag("PlaylistGameListItem"),
                showAsSkeleton = showAsSkeleton,
            )

            // Dividers go only between items. This compares each item by equality with the last
            // one, so any item equal to the last element also gets no divider.
            if (list.lastOrNull() != game) {
                ListItemDivider()
            }
        }
    }
}
