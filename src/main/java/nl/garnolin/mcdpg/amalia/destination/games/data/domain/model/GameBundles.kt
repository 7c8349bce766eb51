/*
 * Wraps an immutable list of game bundles in one value-compared data class.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.domain.model

import kotlinx.collections.immutable.ImmutableList

public data class GameBundles(
    val bundles: ImmutableList<GameBundle>,
)
