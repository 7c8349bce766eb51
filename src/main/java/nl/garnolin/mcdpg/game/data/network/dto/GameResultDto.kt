package nl.garnolin.mcdpg.game.data.network.dto

import kotlinx.serialization.Serializable

/**
 * The game under the "game" key of the response body (GameApi.getGame).
 */
@Serializable
data class GameResultDto(
    val game: GameDto
)
