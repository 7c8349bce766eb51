package nl.garnolin.mcdpg.amalia.destination.games.feature.bundle

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.destination.games.common.CommonGameListItem
import nl.garnolin.mcdpg.amalia.destination.games.common.ListItemDivider
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GameListItem
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.LocalThemeData

/**
 * Adds one lazy item per game, so a list with N games contributes N items to the caller's
 * LazyColumn.
 */
fun LazyListScope.bundleGameListItem(
    gameListItem: GameListItem,
    showAsSkeleton: Boolean,
    onGameClick: (type: String) -> Unit,
    showDivider: Boolean
) {
    item {
        // Theme values are read inside the item lambda because CompositionLocals are only readable
        // in composable scope.
        val dimensions = LocalThemeData.current.bundlePage.dimensions
        val gameItem = LocalThemeData.current.gameItem

        val modifier = Modifier
            .testTag("BundleGameListItem")
            .fillMaxWidth(fraction = dimensions.widthFraction)

        CommonGameListItem(
            item = gameListItem,
            gameItemData = gameItem,
            onItemClick = { onGameClick(gameListItem.gameId) },
            chevronSize = 20.dp,
            modifier = modifier,
            showAsSkeleton = showAsSkeleton
        )

        // The divider sits inside the same lazy item, so it scrolls and is recycled together with
        // its row.
        if (showDivider) {
            ListItemDivider()
        }
    }
}
