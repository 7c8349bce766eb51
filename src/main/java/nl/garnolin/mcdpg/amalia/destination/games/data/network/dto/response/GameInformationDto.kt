/*
 * Carries a title, introduction and icon image; all three fields have no defaults, so decoding
 * requires them.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.network.dto.response

import kotlinx.serialization.Serializable

@Serializable
data class GameInformationDto(
    val title: String,
    val introduction: String,
    val icon: ImageDto
)
