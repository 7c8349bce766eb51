package nl.garnolin.mcdpg.amalia.game.player.data.model

import kotlinx.serialization.json.JsonObject
import nl.garnolin.mcdpg.amalia.game.player.gameview.data.AmaliaImageResource

/**
 * What the game player needs to run one game session: the game's metadata, its start parameters,
 * the device, whether a preroll ad plays, what sharing sends, the orientation, the web page
 * monitor settings and the optional completed-success screen.
 */
public data class AmaliaGameConfig(
    val sessionId: String,
    val meta: GameMetadata,
    val gameStartParams: JsonObject,
    val deviceId: String,
    val isPrerollAdsEnabled: Boolean,
    val share: Share,
    val orientation: Orientation,
    val monitorSettings: MonitorSettings,
    val completedSuccessData: CompletedSuccessData?,
) {
    public data class GameMetadata(
        val id: String,
        val title: String,
        val url: String,
        val shareUrl: String,
        val publisher: String,
        val thumbnailUrl: String,
    )

    public data class Share(
        val title: String,
        val url: String,
    )

    public enum class Orientation {
        Portrait, Landscape
    }

    public data class MonitorSettings(
        val isScreenshotVerificationEnabled: Boolean = false,
    ) {
        public fun isScreenshotVerificationSupported(): Boolean = isScreenshotVerificationEnabled
    }

    public data class CompletedSuccessData(
        val title: String,
        val message: String,
        val icon: AmaliaImageResource,
        val buttonTitle: String,
    )
}
