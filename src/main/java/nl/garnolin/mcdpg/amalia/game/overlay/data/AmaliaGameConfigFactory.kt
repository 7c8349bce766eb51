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
    /**
     * Combines the remote game with the overlay config. The device ID is the provider's value
     * fixed on first read, and JavaScript logging is always disabled.
     */
    fun create(
        remoteData: AmaliaGame,
        overlayConfigData: GameOverlayConfig
    ): AmaliaGameConfig = AmaliaGameConfig(
        sessionId = overlayConfigData.sessionId,
        gameMetadata = AmaliaGameConfig.GameMetadata(
            gameId = remoteData.id,
            gameTitle = remoteData.title,
            gameUrl = remoteData.url,
            gameDescriptionUrl = remoteData.descriptionUrl,
            gameOriginUrl = remoteData.origin,
            imageUrl = remoteData.thumbnailUrl
        ),
        deviceId = legacyGameDeviceIdProvider.deviceId,
        parameters = buildGameStartParams(
            game = remoteData,
            config = overlayConfigData
        ),
        isAdsEnabled = remoteData.isAdsEnabled,
        share = AmaliaGameConfig.Share(
            data = remoteData.socialData.title,
            link = remoteData.socialData.url
        ),
        orientation = when (overlayConfigData.isLandscape) {
            true -> AmaliaGameConfig.Orientation.Landscape
            false -> AmaliaGameConfig.Orientation.Portrait
        },
        monitor = AmaliaGameConfig.MonitorSettings(isJavaScriptLoggingEnabled = false),
        completedSuccessData = remoteData.completedSuccess?.run {
            // Built only when the game has completion data; otherwise completedSuccessData stays
            // null. The closing label is a localized string, not remote data.
            AmaliaGameConfig.CompletedSuccessData(
                title = title,
                subtitle = subtitle,
                image = AmaliaImageResource.Url(url = iconImageUrl),
                closingLabel = stringProvider.getString(StringKey.Media.Game.Close)
            )
        }
    )

    fun buildGameStartParams(
        game: AmaliaGame,
        config: GameOverlayConfig
    ): JsonObject = buildJsonObject {
        // merges the deeplink params, the user id and the game's start params, in that order
        merge(config.deeplinkParams)
        // put replaces any userId already taken from the deeplink params. With no user ID, a
        // deeplink userId, if present, is kept.
        config.gigyaUserId?.let { put("userId", it) }
        merge(game.startParams)
    }

    companion object
}
