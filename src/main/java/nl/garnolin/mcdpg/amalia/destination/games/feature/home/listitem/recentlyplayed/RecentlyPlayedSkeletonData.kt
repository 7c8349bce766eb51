/*
 * Builds a list of identical placeholder recently-played entries, all sharing one game id and
 * short placeholder text, so the section can be shown in skeleton form while it loads.
 */
package nl.garnolin.mcdpg.amalia.destination.games.feature.home.listitem.recentlyplayed

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
import nl.garnolin.mcdpg.amalia.common.compose.text.AmaliaLoremIpsum
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.Image
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.RecentlyPlayedOptionItem

/**
 * An object for generating skeleton data for the [RecentlyPlayedItem].
 */
internal object RecentlyPlayedSkeletonData {
    /**
     * count sets the list length, so zero gives an empty list, and a negative count makes
     * MutableList throw IllegalArgumentException.
     */
    fun getItems(count: Int): ImmutableList<RecentlyPlayedOptionItem> =
        MutableList(count) {
            RecentlyPlayedOptionItem(
                gameId = "id",
                title = AmaliaLoremIpsum.short,
                subtitle = AmaliaLoremIpsum.short,
                icon = Image("", ""),
            )
        }.toImmutableList()
}
