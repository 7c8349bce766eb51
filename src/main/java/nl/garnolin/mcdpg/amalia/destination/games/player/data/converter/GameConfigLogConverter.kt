/*
 * Flattens a game config into string-keyed values for logging, adding the module's user id.
 */
package nl.garnolin.mcdpg.amalia.destination.games.player.data.converter

import nl.garnolin.mcdpg.amalia.destination.games.player.AmaliaDestinationGamesPlayerModule
import nl.garnolin.mcdpg.amalia.game.player.data.model.AmaliaGameConfig

public class GameConfigLogConverter(
    private val module: AmaliaDestinationGamesPlayerModule,
) {

    /**
     * The provider is called on each conversion, and null becomes "". Start parameters are logged
     * as JSON text.
     */
    public fun from(gameConfig: AmaliaGameConfig): Map<String, Any> = mapOf(
        "sessionId" to gameConfig.sessionId,
        "publicationId" to gameConfig.meta.id,
        "url" to gameConfig.meta.url,
        "publisher" to gameConfig.meta.publisher,
        "shareUrl" to gameConfig.share.url,
        "deviceId" to gameConfig.deviceId,
        "legacyGigyaUserId" to module.legacyGigyaUserIdProvider().orEmpty(),
        "startParams" to gameConfig.gameStartParams.toString(),
    )
}
