/*
 * Serializable response for a game bundle, pairing its title, subtitle and list items with nested
 * tracking data.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.network.dto.response

import kotlinx.serialization.Serializable

@Serializable
data class GameBundleDto(
    val title: String,
    val subtitle: String,
    val items: List<GameListItemDto>,
    val tracking: TrackingVariables,
) {
    /**
     * Tracking data for the bundle carries only a slug.
     */
    @Serializable
    data class TrackingVariables(
        val slug: String,
    )
}
