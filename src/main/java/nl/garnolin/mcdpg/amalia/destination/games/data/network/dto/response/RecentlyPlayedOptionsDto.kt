package nl.garnolin.mcdpg.amalia.destination.games.data.network.dto.response

import kotlinx.serialization.Serializable

/**
 * The games the recently-played list may show, with their titles and icons.
 */
@Serializable
data class RecentlyPlayedOptionsDto(val options: List<RecentlyPlayedOptionItemDto>)

@Serializable
data class RecentlyPlayedOptionItemDto(
    val gameId: String,
    val title: String,
    val subtitle: String,
    val icon: ImageDto,
)
