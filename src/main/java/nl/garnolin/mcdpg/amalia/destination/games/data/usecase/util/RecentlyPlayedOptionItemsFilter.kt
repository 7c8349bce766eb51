package nl.garnolin.mcdpg.amalia.destination.games.data.usecase.util

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
import nl.garnolin.mcdpg.amalia.destination.games.data.db.gamesdestination.recentlyplayed.GamePublicationRecentlyPlayedEntity
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.RecentlyPlayedOptionItem

internal class RecentlyPlayedOptionItemsFilter {
    fun filter(
        options: List<RecentlyPlayedOptionItem>,
        daoData: List<GamePublicationRecentlyPlayedEntity>
    ): ImmutableList<RecentlyPlayedOptionItem> {
        // Keeps daoData order. Unmatched ids are dropped and repeats keep their first position:
        // rows b, a, b, x with options a, b give b, a.
        return daoData.map { it.gameId }
            .mapNotNull { gameId -> options.firstOrNull { it.gameId == gameId } }
            .distinctBy { it.gameId }
            .toImmutableList()
    }
}
