/*
 * Builds the AmaliaGameConfig for a game player from the game's remote data and the overlay's
 * session settings. create copies metadata, sharing and the preroll ad flag from AmaliaGame, and
 * takes the session ID and orientation from GameOverlayConfig. buildGameStartParams joins deeplink
 * parameters, the user ID and the game's own start parameters into one JSON object. The device ID
 * comes from LegacyGameDeviceIdProvider, which computes it lazily once and reuses it.
 */
package nl.garnolin.mcdpg.amalia.game.overlay.data

import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.assets.strings.StringProvider
import nl.garnolin.mcdpg.amalia.game.data.domain.model.AmaliaGame
import nl.garnolin.mcdpg.amalia.game.data.util.LegacyGameDeviceIdProvider
import nl.garnolin.mcdpg.amalia.game.overlay.ui.config.GameOverlayConfig
import nl.garnolin.mcdpg.amalia.game.player.data.model.AmaliaGameConfig
import nl.garnolin.mcdpg.amalia.game.player.gameview.data.AmaliaImageResource
import nl.garnolin.mcdpg.amalia.util.kotlin.json.merge

internal class AmaliaGameConfigFactory(
    private val stringProvider: StringProvider,
    private val legacyGameDeviceIdProvider: LegacyGameDeviceIdProvider
) {
    fun create(
        remoteData: AmaliaGame,
        overlayConfigData: GameOverlayConfig
    ): AmaliaGameConfig = AmaliaGameConfig(
        sessionId = overlayConfigData.sessionId,
        meta = AmaliaGameConfig.GameMetadata(
            id = remoteData.id,
            title = remoteData.title,
            url = remoteData.domain,
            shareUrl = remoteData.socialData.url,
            publisher = remoteData.origin,
            thumbnailUrl = remoteData.image
        ),
        deviceId = legacyGameDeviceIdProvider.deviceId,
        gameStartParams = buildGameStartParams(
            game = remoteData,
            config = overlayConfigData
        ),
        isPrerollAdsEnabled = remoteData.displayAd,
        share = AmaliaGameConfig.Share(
            title = remoteData.socialData.title,
            url = remoteData.socialData.url
        ),
        orientation = when (overlayConfigData.isLandscape) {
            // isLandscape is a non-null Boolean, so these two branches cover every case without an
            // else.
            true -> AmaliaGameConfig.Orientation.Landscape
            false -> AmaliaGameConfig.Orientation.Portrait
        },
        monitorSettings = AmaliaGameConfig.MonitorSettings(isScreenshotVerificationEnabled = false),
        completedSuccessData = remoteData.completedSuccess?.run {
            // run is only entered when completedSuccess is non-null; otherwise
            // completedSuccessData is null. Inside it, title, message and image are
            // completedSuccess's own fields, and the button label is the localized Close string.
            AmaliaGameConfig.CompletedSuccessData(
                title = title,
                message = message,
                icon = AmaliaImageResource.Url(url = image),
                buttonTitle = stringProvider.getString(StringKey.Media.Game.Close)
            )
        }
    )

    fun buildGameStartParams(
        game: AmaliaGame,
        config: GameOverlayConfig
    ): JsonObject = buildJsonObject {
        // merges the deeplink params, the user id and the game's start params, in that order
        config.deeplinkParams.forEach { (key, value) -> put(key, value) }
        // Put after the deeplink params, so it replaces a deeplink key named userId. For example,
        // deeplinkParams {userId: x, level: 3} with gigyaUserId abc gives userId abc and level 3.
        // When gigyaUserId is null, a deeplink userId stays.
        config.gigyaUserId?.let { put("userId", it) }
        merge(game.startParams)
    }

    companion object
}
