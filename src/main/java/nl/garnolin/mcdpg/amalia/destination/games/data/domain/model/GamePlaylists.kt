/*
 * Wraps the game playlists, each a GameList, in an immutable list.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.domain.model

import kotlinx.collections.immutable.ImmutableList

public data class GamePlaylists(
    val playlists: ImmutableList<GameList>,
)
