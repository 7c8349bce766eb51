package nl.garnolin.mcdpg.game.data.network.dto

import kotlinx.serialization.Serializable

/**
 * The games under the "games" key of the response body (GameApi.getLatestGame).
 */
@Serializable
data class GamesResultDto(
    val games: List<GameDto>
)
