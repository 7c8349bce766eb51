/*
 * Builds player exceptions from a game's ids and a cause, filling in the device, user and session
 * ids from injected sources. Callers pass only what is specific to the failing game.
 */
package nl.garnolin.mcdpg.amalia.destination.games.player.data.exception

import nl.garnolin.mcdpg.amalia.destination.games.player.AmaliaDestinationGamesPlayerModule
import nl.garnolin.mcdpg.amalia.destination.games.player.data.GameDeviceIdProvider
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.config.GamePlayerConfig

/**
 * The config's session id and the device id provider are read again on every create call.
 */
class GamesDestinationPlayerExceptionFactory(
    private val config: GamePlayerConfig,
    private val module: AmaliaDestinationGamesPlayerModule,
    private val gameDeviceIdProvider: GameDeviceIdProvider,
) {
    /**
     * The legacy user id comes from invoking the module's provider at this moment, so it may be
     * null in the exception.
     */
    fun create(
        gameId: String,
        variantId: String,
        publicationId: String,
        cause: Throwable,
    ) = GamesDestinationPlayerException(
        deviceId = gameDeviceIdProvider.deviceId,
        legacyGigyaUserId = module.legacyGigyaUserIdProvider.invoke(),
        sessionId = config.sessionId,
        gameId = gameId,
        variantId = variantId,
        publicationId = publicationId,
        cause = cause,
    )
}
