/*
 * Supplies a fixed list of placeholder game items to render while bundle loading is in progress.
 */
package nl.garnolin.mcdpg.amalia.destination.games.feature.bundle

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList

import nl.garnolin.mcdpg.amalia.common.compose.text.AmaliaLoremIpsum
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GameListItem
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.Image

/**
 * Skeleton data for game items, used when loading is in progress.
 */
object BundleSkeletonData {
    private const val GAME_SKELTON_ITEM_COUNT = 6
    /**
     * Built once on first access through lazy, after which every read returns the same immutable
     * list instance.
     */
    val items: ImmutableList<GameListItem> by lazy {
        // The builder lambda ignores its index, so all six entries are identical, including their
        // gameId.
        List(GAME_SKELTON_ITEM_COUNT) {
            GameListItem(
                gameId = "1337",
                title = AmaliaLoremIpsum.short,
                subtitle = AmaliaLoremIpsum.medium,
                icon = Image(
                    src = "",
                    alt = "",
                ),
                isPremium = false,
            )
        }.toImmutableList()
    }
}
