/*
 * Groups one game's id, URN, information, variants and push notification support flag.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.domain.model

public data class GameDetails(
    val gameId: String,
    val gameUrn: String,
    val info: GameInformation,
    val variants: GameVariants,
    val isPushNotificationSupported: Boolean,
)
