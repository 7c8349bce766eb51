/*
 * Pairs a titled, immutable list of game entries with nested tracking variables that carry a slug.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.domain.model

import kotlinx.collections.immutable.ImmutableList

public data class GameList(
    val title: String,
    val items: ImmutableList<GameListItem>,
    val trackingVariables: TrackingVariables,
) {
    public data class TrackingVariables(
        val slug: String,
    )
}
