/*
 * Converts the playlists response into GamePlaylists, requiring at least one playlist and
 * converting each one with GameListConverter.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter

import kotlinx.collections.immutable.toImmutableList

import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GamePlaylists
import nl.garnolin.mcdpg.amalia.destination.games.data.network.dto.response.GamePlaylistsDto
import nl.garnolin.mcdpg.amalia.model.exception.AmaliaIllegalStateException

class GamePlaylistsConverter(private val gameListConverter: GameListConverter) {

    /**
     * An empty playlists list throws AmaliaIllegalStateException before any conversion, so this
     * method never returns an empty GamePlaylists; for example, zero playlists fails, while one
     * playlist returns a one-element list.
     */
    fun from(dto: GamePlaylistsDto): GamePlaylists {
        if (dto.playlists.isEmpty()) {
            throw AmaliaIllegalStateException("No game playlists found.")
        }

        return with(dto) {
            GamePlaylists(
                playlists = playlists.map {
                    gameListConverter.from(it)
                }.toImmutableList()
            )
        }
    }
}
