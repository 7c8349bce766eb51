/*
 * Describes a network response holding a list of news items, decoded with kotlinx.serialization.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.network.dto.response

import kotlinx.serialization.Serializable

@Serializable
data class NewsItemsDto(
    val newsItems: List<NewsItemDto>,
) {
    /**
     * No field has a default, so decoding fails if any is missing.
     */
    @Serializable
    data class NewsItemDto(
        val title: String,
        val label: String,
        val image: ImageDto,
        val url: String,
    )
}
