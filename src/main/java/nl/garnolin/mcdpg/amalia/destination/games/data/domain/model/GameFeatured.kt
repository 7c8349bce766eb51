/*
 * Holds the featured game lists as one immutable, value-compared list.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.domain.model

import kotlinx.collections.immutable.ImmutableList

public data class GameFeatured(
    val featured: ImmutableList<GameList>,
)
