package nl.garnolin.mcdpg.amalia.destination.games.feature.home.listitem.featured

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.destination.games.common.CommonGameListItem
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GameListItem
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.LocalThemeData

/**
 * One game of a featured swimlane, drawn as the common game list item (the swimlane gives the padding).
 */
@Composable
internal fun FeaturedSwimlaneItem(
    item: GameListItem,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    showAsSkeleton: Boolean = false,
) {
    CommonGameListItem(
        item = item,
        themeData = LocalThemeData.current.gameItem,
        onItemClick = onClick,
        horizontalPadding = 0.dp,
        modifier = modifier,
        showSkeleton = showAsSkeleton,
    )
}
