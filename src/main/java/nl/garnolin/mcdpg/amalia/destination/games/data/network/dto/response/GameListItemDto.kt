package nl.garnolin.mcdpg.amalia.destination.games.data.network.dto.response

import kotlinx.serialization.Serializable

/**
 * DTO for representing a game item.
 * @property gameId The identifier of the game item.
 * @property title The title of the game item.
 * @property subtitle The subtitle of the game item.
 * @property icon The image resource of the game item.
 * @property displayOptions Options for how the game item is displayed.
 */
@Serializable
public data class GameListItemDto(
    val gameId: String,
    val title: String,
    val subtitle: String,
    val icon: ImageDto,
    val displayOptions: DisplayOptions,
) {
    @Serializable
    public data class DisplayOptions(val showPremiumLabel: Boolean)
}
