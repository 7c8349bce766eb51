/*
 * Models a game list response (title, items, tracking slug) that kotlinx.serialization decodes.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.network.dto.response

import kotlinx.serialization.Serializable

@Serializable
data class GameListDto(
    val title: String,
    val items: List<GameListItemDto>,
    val tracking: TrackingVariables
) {

    @Serializable
    data class TrackingVariables(
        val slug: String
    )
}
