/*
 * Holds the featured games list; kotlinx.serialization decodes each entry as a GameListDto.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.network.dto.response

import kotlinx.serialization.Serializable

@Serializable
data class GameFeaturedDto(
    val featured: List<GameListDto>
)
