/*
 * Emits the featured section as one lazy-list item per game list, each drawn as a full-width
 * swimlane. In the Loading state the placeholder lists are drawn as skeletons with a no-op click
 * handler.
 */
package nl.garnolin.mcdpg.amalia.destination.games.feature.home.listitem.featured

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import kotlinx.collections.immutable.ImmutableList
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GameList
import nl.garnolin.mcdpg.amalia.destination.games.feature.home.HomeListState
import nl.garnolin.mcdpg.amalia.destination.games.feature.home.HomeListState.Explore.Featured

internal fun LazyListScope.featuredColumnSwimlanes(
    featured: HomeListState.Explore.Featured,
    onGameClick: (FeaturedGameClickEvent) -> Unit,
) {
    when (featured) {
        is Featured.Loading -> featuredColumnSwimlanes(
            list = FeaturedSkeletonData.featured,
            showAsSkeleton = true,
            onGameClick = {},
            modifier = Modifier.fillMaxWidth(),
        )

        is Featured.Ready -> featuredColumnSwimlanes(
            list = featured.items,
            showAsSkeleton = false,
            onGameClick = onGameClick,
            modifier = Modifier.fillMaxWidth(),
        )
    }
}

private fun LazyListScope.featuredColumnSwimlanes(
    list: ImmutableList<GameList>,
    showAsSkeleton: Boolean,
    onGameClick: (FeaturedGameClickEvent) -> Unit,
    modifier: Modifier,
) {
    // Each game list becomes its own lazy item, looked up by position. An empty list emits no
    // items, so last() below never runs on an empty list.
    items(list.size) { itemIndex ->
        val gameList: GameList = list[itemIndex]

        // Every swimlane gets 10.dp of padding above and below. The swimlane equal to the last
        // element gets 15.dp more at the bottom, 25.dp in total.
        val bottomPadding = if (gameList == list.last()) {
            15.dp
        } else {
            0.dp
        }

        FeaturedSwimlane(
            gameList = gameList,
            showAsSkeleton = showAsSkeleton,
            onGameClick = onGameClick,
            modifier = modifier.padding(vertical = 10.dp).padding(bottom = bottomPadding),
        )
    }
}
