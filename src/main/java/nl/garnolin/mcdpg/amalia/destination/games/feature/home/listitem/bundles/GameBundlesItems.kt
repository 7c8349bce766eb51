/*
 * Emits the lazy-list entries for the explore bundles section. Each bundle becomes a header entry,
 * then one entry per game, then an optional decorator hook. The public extension picks the data by
 * state, and the private overload does the emitting, so the loading and ready states share one
 * layout path.
 */
package nl.garnolin.mcdpg.amalia.destination.games.feature.home.listitem.bundles

import androidx.compose.foundation.lazy.LazyListScope
import kotlinx.collections.immutable.ImmutableList
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GameBundle
import nl.garnolin.mcdpg.amalia.destination.games.feature.home.HomeListState
import nl.garnolin.mcdpg.amalia.destination.games.feature.home.HomeListState.Explore.Bundles
import nl.garnolin.mcdpg.amalia.destination.games.feature.home.event.BundleClickEvent
import nl.garnolin.mcdpg.amalia.destination.games.feature.home.event.BundlesGameClickEvent

/**
 * In the Loading state the placeholder bundles are drawn as skeletons with no-op click handlers
 * and without the decorator, so nothing reacts to taps and nothing is inserted between
 * placeholders.
 */
internal fun LazyListScope.gameBundlesItems(
    bundles: HomeListState.Explore.Bundles,
    onMoreItemsClick: (BundleClickEvent) -> Unit,
    onGameClick: (BundlesGameClickEvent) -> Unit,
    decorator: (Int, LazyListScope) -> Unit = { _, _ -> },
) {
    when (bundles) {
        is Bundles.Loading -> gameBundlesItems(
            list = ExploreBundlesSkeletonData.bundles,
            showAsSkeleton = true,
            onMoreItemsClick = {},
            onGameClick = {},
        )

        is Bundles.Ready -> gameBundlesItems(
            list = bundles.items,
            showAsSkeleton = false,
            onMoreItemsClick = onMoreItemsClick,
            onGameClick = onGameClick,
            decorator = decorator,
        )
    }
}

/**
 * The indexInList in each game click event is the game's position inside its own bundle. It
 * restarts at 0 for every bundle and is paired with that bundle's tracking slug.
 */
private fun LazyListScope.gameBundlesItems(
    list: ImmutableList<GameBundle>,
    showAsSkeleton: Boolean,
    onMoreItemsClick: (BundleClickEvent) -> Unit,
    onGameClick: (BundlesGameClickEvent) -> Unit,
    decorator: (Int, LazyListScope) -> Unit = { _, _ -> },
) {
    // The decorator runs after each bundle's games, with that bundle's zero-based index and this
    // same scope, so it can append entries between bundles; for three bundles it is called with 0,
    // 1 and 2.
    list.forEachIndexed { indexInBundles, bundle ->

        val onMoreItemsClickLambda: (() -> Unit)? = if (bundle.containsMoreItems) {
            { onMoreItemsClick(BundleClickEvent(bundle.id)) }
        } else {
            // Only bundles flagged as containing more items get a header callback, and the event
            // it sends carries just the bundle id.
            null
        }

        // Bundle header Item
        gameBundleHeaderItem(bundle.title, bundle.subtitle, onMoreItemsClickLambda, showAsSkeleton)

        // Games list
        bundle.items.forEachIndexed { indexInBundle, gameListItem ->
            gameBundleGameListItem(gameListItem, showAsSkeleton) { gameId ->
                onGameClick(
                    BundlesGameClickEvent(
                        gameId = gameId,
                        indexInList = indexInBundle,
                        bundleListSlug = bundle.trackingVariables.slug,
                    ),
                )
            }
        }

        // Optional decorator
        decorator(indexInBundles, this)
    }
}
