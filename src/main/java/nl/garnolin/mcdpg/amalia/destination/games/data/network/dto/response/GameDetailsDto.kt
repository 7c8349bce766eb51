/*
 * Models a game details response as kotlinx serializable data, combining identifiers, info,
 * display options and a list of variants.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.network.dto.response

import kotlinx.serialization.Serializable

@Serializable
data class GameDetailsDto(
    val gameId: String,
    val gameUrn: String,
    val info: GameInformationDto,
    val displayOptions: DisplayOptionsDto,
    val variants: List<GameVariantDto>,
) {
    @Serializable
    data class DisplayOptionsDto(
        val selectedGameVariantIndex: Int,
        val isPushNotificationsSupported: Boolean
    )
}
