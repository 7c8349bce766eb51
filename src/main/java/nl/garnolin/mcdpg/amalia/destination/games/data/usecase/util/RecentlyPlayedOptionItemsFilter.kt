package nl.garnolin.mcdpg.amalia.destination.games.data.usecase.util

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.RecentlyPlayedOptionItem

class RecentlyPlayedOptionItemsFilter {
    fun filter(
        options: List<RecentlyPlayedOptionItem>,
        recentlyPlayedGameIds: List<String>
    ): ImmutableList<RecentlyPlayedOptionItem> {
        // Keeps the order of the ids. Unmatched ids are dropped and repeats keep their first position:
        // rows b, a, b, x with options a, b give b, a.
        return recentlyPlayedGameIds
            .mapNotNull { gameId -> options.firstOrNull { it.gameId == gameId } }
            .distinctBy { it.gameId }
            .toImmutableList()
    }
}
