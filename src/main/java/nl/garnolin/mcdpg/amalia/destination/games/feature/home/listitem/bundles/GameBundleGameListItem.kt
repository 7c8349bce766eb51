package nl.garnolin.mcdpg.amalia.destination.games.feature.home.listitem.bundles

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
 * Represents a item for a game bundle in a [LazyColumn].
 *
 * @param gameListItem     The game that is represented by the item
 * @param showAsSkeleton   If `true`, the item will have a skeleton effect to indicate its loading.
 * @param onGameClick      Will be called if a game is clicked.
 */
@PublishedApi
internal fun LazyListScope.gameBundleGameListItem(
    gameListItem: GameListItem,
    showAsSkeleton: Boolean,
    onGameClick: (gameId: String) -> Unit
) {
    // The game row and its divider share one lazy item, so they always appear, scroll and are
    // recycled together.
    item {
        val themeDimensions = LocalThemeData.current.homeGameBundles.dimensions

        // Width fraction and horizontal padding come from the same homeGameBundles dimensions the
        // bundle header uses, which keeps rows aligned with it.
        CommonGameListItem(
            data = gameListItem,
            themeData = LocalThemeData.current.gameItem,
            onItemClick = { onGameClick.invoke(gameListItem.gameId) },
            horizontalPadding = (themeDimensions.horizontalPaddingDp).dp,
            modifier = Modifier
                .testTag("ShortBundleGameListItem")
                .fillMaxWidth(themeDimensions.widthFraction),
            showAsSkeleton = showAsSkeleton
        )

        // Drawn after every game, including the last one in a bundle.
        ListItemDivider()
    }
}
