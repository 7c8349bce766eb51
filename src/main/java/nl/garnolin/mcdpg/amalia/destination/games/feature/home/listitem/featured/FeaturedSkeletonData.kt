/*
 * Supplies placeholder featured data for skeleton rendering while the featured section loads.
 */
package nl.garnolin.mcdpg.amalia.destination.games.feature.home.listitem.featured

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList
import nl.garnolin.mcdpg.amalia.common.compose.text.AmaliaLoremIpsum
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GameList
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GameListItem
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.Image

internal object FeaturedSkeletonData {
    /**
     * The custom getter builds a fresh list on every read. It holds one game list of ten
     * placeholder games, so the skeleton shows a single swimlane of ten entries.
     */
    val featured: ImmutableList<GameList>
        get() = persistentListOf(
            GameList(
                title = AmaliaLoremIpsum.short,
                items = List(10) {
                    // All ten placeholders are built from the same constant values, so they
                    // compare equal, and none is marked premium.
                    GameListItem(
                        gameId = "id",
                        title = AmaliaLoremIpsum.short,
                        subtitle = AmaliaLoremIpsum.medium,
                        icon = Image(
                            src = "",
                            alt = "",
                        ),
                        isPremium = false,
                    )
                }.toImmutableList(),
                trackingVariables = GameList.TrackingVariables(slug = "slug"),
            ),
        )
}
