package nl.garnolin.mcdpg.amalia.destination.games.feature.bundle

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import kotlinx.collections.immutable.ImmutableList
import nl.garnolin.mcdpg.amalia.destination.games.common.CommonDetailsToolbar
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GameListItem
import nl.garnolin.mcdpg.amalia.destination.games.feature.home.event.GameClickEvent
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.LocalThemeData
import nl.garnolin.mcdpg.amalia.destination.games.tracking.home.TrackingListType

@Composable
fun BundlePageContent(
    viewState: BundleViewState.BundleState,
    onGameClick: (GameClickEvent) -> Unit,
    onBack: () -> Unit,
    onAction: (() -> Unit)?
) {
    val theme = LocalThemeData.current.material
    val toolbar = LocalThemeData.current.toolbar
    val background = theme.colors.background

    val modifier = Modifier
        .fillMaxSize()
        .background(color = background)

    // The title is null until the bundle is Ready, so the toolbar shows no title while loading.
    val title = (viewState as? BundleViewState.BundleState.Ready)?.bundle?.title

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        CommonDetailsToolbar(
            toolbarThemeData = toolbar,
            onBack = onBack,
            onAction = onAction,
            title = title
        )

        when (viewState) {
            is BundleViewState.BundleState.Loading -> {
                // The skeleton uses an empty slug and a no-op click, because no bundle or tracking
                // data exists yet.
                Bundle(
                    slug = "",
                    items = BundleSkeletonData.items,
                    onGameClick = {},
                    showAsSkeleton = true
                )
            }
            is BundleViewState.BundleState.Ready -> {
                val slug = viewState.bundle.trackingVariables.slug
                Bundle(
                    slug = slug,
                    items = viewState.bundle.items,
                    onGameClick = onGameClick,
                    showAsSkeleton = false
                )
            }
        }
    }
}

@Composable
fun Bundle(
    slug: String,
    items: ImmutableList<GameListItem>,
    onGameClick: (GameClickEvent) -> Unit,
    showAsSkeleton: Boolean
) {
    LazyColumn(
        modifier = Modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The index is the row's position in this list and goes into the click event together with
        // the bundle slug.
        items.forEachIndexed { index: Int, game: GameListItem ->
            bundleGameListItem(
                gameListItem = game,
                showAsSkeleton = showAsSkeleton,
                onGameClick = { onGameClick(GameClickEvent(it, index, TrackingListType.Bundle(slug))) },
                showDivider = game != items.last()
            )
        }

        // Trailing 10dp of space after the final row.
        item {
            Spacer(modifier = Modifier.height(10.dp))
        }
    }
}
