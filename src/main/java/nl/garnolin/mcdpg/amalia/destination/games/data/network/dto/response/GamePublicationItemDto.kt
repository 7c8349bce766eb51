/*
 * Models one game publication decoded from a network response, with its two icons and nested
 * display flags.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.network.dto.response

import kotlinx.serialization.Serializable

@Serializable
data class GamePublicationItemDto(
    val publicationId: String,
    val name: String,
    val icon: ImageDto,
    val largeIcon: ImageDto,
    val displayOptions: DisplayOptions,
) {
    /**
     * Needs its own annotation so the outer class's serializer can decode this property.
     */
    @Serializable
    data class DisplayOptions(
        val showGameState: Boolean,
        val completedGameStateText: String,
        val showPremiumLabel: Boolean,
    )
}
