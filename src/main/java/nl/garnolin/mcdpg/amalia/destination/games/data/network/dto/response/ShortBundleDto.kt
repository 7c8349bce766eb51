/*
 * Decoded by kotlinx.serialization as one bundle of game list items; every property lacks a
 * default, so decoding fails if any key is absent.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.network.dto.response

import kotlinx.serialization.Serializable

@Serializable
data class ShortBundleDto(
    val playlistId: String,
    val title: String,
    val subtitle: String,
    val items: List<GameListItemDto>,
    val containsMoreItems: Boolean,
    val tracking: TrackingVariables,
) {
    /**
     * Nested serializable object carrying the bundle's tracking slug.
     */
    @Serializable
    data class TrackingVariables(
        val slug: String,
    )
}
