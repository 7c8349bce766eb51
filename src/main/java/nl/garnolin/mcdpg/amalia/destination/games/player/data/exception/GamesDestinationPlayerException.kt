/*
 * Exception for a games player failure that keeps device, user, session and game ids as fields;
 * only game, variant and publication ids go into its message.
 */
package nl.garnolin.mcdpg.amalia.destination.games.player.data.exception

data class GamesDestinationPlayerException(
    val deviceId: String,
    val legacyGigyaUserId: String?,
    val sessionId: String,
    val gameId: String,
    val variantId: String,
    val publicationId: String,
    override val cause: Throwable,
) : Exception("Error related to: gameId $gameId, variantId $variantId, publicationId $publicationId", cause)
