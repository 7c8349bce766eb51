package nl.garnolin.mcdpg.amalia.destination.games.player.data

import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.assets.strings.StringProvider
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GamePublication
import nl.garnolin.mcdpg.amalia.destination.games.player.AmaliaDestinationGamesPlayerModule
import nl.garnolin.mcdpg.amalia.destination.games.player.R
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.config.GamePlayerConfig
import nl.garnolin.mcdpg.amalia.game.player.data.model.AmaliaGameConfig
import nl.garnolin.mcdpg.amalia.game.player.gameview.data.AmaliaImageResource
import nl.garnolin.mcdpg.amalia.util.kotlin.json.merge

public class AmaliaGameConfigFactory(
    private val module: AmaliaDestinationGamesPlayerModule,
    private val stringProvider: StringProvider,
    private val gameDeviceIdProvider: GameDeviceIdProvider,
) {
    /**
     * Builds the player config from the fetched publication and the per-launch config. Only
     * sessionId, orientation and the first start params come from configData.
     */
    public fun create(remoteData: GamePublication, configData: GamePlayerConfig): AmaliaGameConfig =
        AmaliaGameConfig(
            sessionId = configData.sessionId,
            meta = AmaliaGameConfig.GameMetadata(
                id = remoteData.publicationId,
                title = remoteData.title,
                url = remoteData.url,
                shareUrl = remoteData.shareUrl,
                publisher = remoteData.adtagVariables.gamePublisher,
                thumbnailUrl = remoteData.icon.src,
            ),

            gameStartParams = buildStartParams(remoteData, configData),
            deviceId = gameDeviceIdProvider.deviceId,
            isPrerollAdsEnabled = remoteData.isPrerollAdsEnabled,
            share = AmaliaGameConfig.Share(remoteData.title, remoteData.shareUrl),
            orientation = when (configData.orientation) {
                // This when has no else, so adding an orientation to GamePlayerConfig will not
                // compile until it is mapped here.
                GamePlayerConfig.Orientation.Portrait -> AmaliaGameConfig.Orientation.Portrait
                GamePlayerConfig.Orientation.Landscape -> AmaliaGameConfig.Orientation.Landscape
            },
            monitorSettings = AmaliaGameConfig.MonitorSettings(
                isScreenshotVerificationEnabled = remoteData.isScreenshotVerificationSupported,
            ),
            completedSuccessData = when {
                // The completion screen data is built only for publications with the legacy flag;
                // otherwise it stays null.
                remoteData.isLegacyCompletedSuccessEnabled -> AmaliaGameConfig.CompletedSuccessData(
                    title = stringProvider.getString(StringKey.Media.Game.LegacyCompletedSuccessTitle),
                    message = stringProvider.getString(StringKey.Media.Game.LegacyCompletedSuccessSubtitle),
                    icon = AmaliaImageResource.Local(R.drawable.mcdpg_thumbs_up_icon),
                    buttonTitle = stringProvider.getString(StringKey.Media.Game.Close),
                )
                else -> null
            },
        )

    /**
     * Order matters. userId is put after the config params, so a userId already in those is
     * replaced, and the publication params are merged last.
     */
    private fun buildStartParams(publication: GamePublication, config: GamePlayerConfig): JsonObject = buildJsonObject {
        merge(config.startParams)
        // The provider is called on every create, so a changed user id is picked up. A null result
        // leaves userId out entirely.
        module.legacyGigyaUserIdProvider()?.let { put("userId", it) }
        merge(publication.startParams)
    }

    /**
     * Empty companion gives callers a receiver for extension functions.
     */
    public companion object
}
