package nl.garnolin.mcdpg.amalia.destination.games.data.network.dto.response

import kotlinx.serialization.Serializable

/**
 * DTO for the different playlists.
 * @property playlists The list of playlists.
 * */
@Serializable
public data class GamePlaylistsDto(
    val playlists: List<GameListDto>,
)
