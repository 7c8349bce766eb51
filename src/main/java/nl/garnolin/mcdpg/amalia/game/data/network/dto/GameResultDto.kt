/*
 * Serializable wrapper that decodes a response body holding a single game.
 */
package nl.garnolin.mcdpg.amalia.game.data.network.dto

import kotlinx.serialization.Serializable

@Serializable
internal data class GameResultDto(
    val game: GameDto
)
