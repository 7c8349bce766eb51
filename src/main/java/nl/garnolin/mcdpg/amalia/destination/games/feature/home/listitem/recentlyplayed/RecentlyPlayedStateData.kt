package nl.garnolin.mcdpg.amalia.destination.games.feature.home.listitem.recentlyplayed

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.RecentlyPlayedOptionItem

/**
 * A data class for holding the state data for the [RecentlyPlayedSwimlane].
 */
internal data class RecentlyPlayedStateData(
    val isVisible: Boolean,
    val showAsSkeleton: Boolean,
    val items: ImmutableList<RecentlyPlayedOptionItem> = persistentListOf(),
)
