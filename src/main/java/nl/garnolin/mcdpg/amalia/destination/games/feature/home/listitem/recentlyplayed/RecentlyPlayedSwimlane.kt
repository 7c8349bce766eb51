package nl.garnolin.mcdpg.amalia.destination.games.feature.home.listitem.recentlyplayed

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import kotlinx.collections.immutable.ImmutableList
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.common.compose.strings.provideString
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.RecentlyPlayedOptionItem
import nl.garnolin.mcdpg.amalia.destination.games.feature.home.HomeListState
import nl.garnolin.mcdpg.amalia.destination.games.feature.home.widget.HomeSwimlane
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.LocalThemeData

/**
 * An extension function for [LazyListScope] to add a "Recently Played" section to the list.
 *
 * @param recentlyPlayed The recently played state of the section.
 * @param onGameClick Callback invoked when the user clicks on a game item.
 * @param modifier The modifier to be applied to the swimlane.
 */
@Suppress("LongMethod")
internal fun LazyListScope.recentlyPlayedSwimlane(
    recentlyPlayed: HomeListState.Explore.RecentlyPlayed,
    onGameClick: (RecentlyPlayedGameClickEvent) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Idle hides the section, Loading shows count skeleton placeholders and Ready shows the real
    // items.
    val data = when (recentlyPlayed) {
        HomeListState.Explore.RecentlyPlayed.Idle -> RecentlyPlayedStateData(isVisible = false, showAsSkeleton = false)
        is HomeListState.Explore.RecentlyPlayed.Loading -> RecentlyPlayedStateData(
            isVisible = recentlyPlayed.count > 0,
            showAsSkeleton = true,
            items = RecentlyPlayedSkeletonData.getItems(recentlyPlayed.count),
        )

        is HomeListState.Explore.RecentlyPlayed.Ready -> RecentlyPlayedStateData(
            isVisible = recentlyPlayed.items.isNotEmpty(),
            showAsSkeleton = false,
            items = recentlyPlayed.items,
        )
    }
    // The item is added only for a Loading count above zero or a non-empty Ready list. Otherwise
    // the section adds no list entry at all, not even the header.
    if (data.isVisible) {
        item {
            RecentlyPlayedSwimlane(
                list = data.items,
                onGameClick = onGameClick,
                showAsSkeleton = data.showAsSkeleton,
                modifier = modifier,
            )
        }
    }
}

@Composable
internal fun RecentlyPlayedSwimlane(
    list: ImmutableList<RecentlyPlayedOptionItem>,
    showAsSkeleton: Boolean,
    onGameClick: (RecentlyPlayedGameClickEvent) -> Unit,
    modifier: Modifier,
) {
    val themeData = LocalThemeData.current.homeRecentlyPlayed
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(themeData.colors.background)
            .padding(vertical = 20.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The header uses the same widthFraction and horizontal padding as the swimlane items
        // below it.
        Text(
            modifier = Modifier
                .fillMaxWidth(themeData.dimensions.widthFraction)
                .padding(horizontal = themeData.dimensions.horizontalPaddingDp.dp)
                .padding(bottom = 5.dp),
            text = provideString(
                key = StringKey.Destination.Game.RecentlyPlayedHeader,
            ),
            style = LocalThemeData.current.section.textStyles.title,
            color = themeData.colors.label,
        )
        Spacer(modifier = Modifier.height(10.dp))
        // The horizontal padding is set only at the end here, because each item adds it at its own
        // start. That puts the gap before every card and once more after the last one.
        HomeSwimlane(
            items = list,
            fraction = themeData.dimensions.widthFraction,
            isLastItemMaxWidth = themeData.dimensions.isLastItemMaxWidth,
            modifier = Modifier.testTag("RecentlyPlayedSwimlane"),
            contentPadding = PaddingValues(end = themeData.dimensions.horizontalPaddingDp.dp),
        ) { index, item, carouselModifier ->
            val localModifier = carouselModifier
                .width(320.dp)
                .padding(start = themeData.dimensions.horizontalPaddingDp.dp)
                .padding(vertical = 5.dp)
            // Remembered on item, index and callback, so the click lambda keeps its identity
            // across recompositions and changes only when one of them does. The index is reported
            // together with the game id.
            val event = remember(item, index, onGameClick) {
                { onGameClick(RecentlyPlayedGameClickEvent(item.gameId, index)) }
            }
            // The skeleton flag is passed to every item, whether the list holds placeholders or
            // real games.
            RecentlyPlayedItem(
                item = item,
                onClick = event,
                modifier = localModifier,
                showAsSkeleton = showAsSkeleton,
            )
        }
    }
}
