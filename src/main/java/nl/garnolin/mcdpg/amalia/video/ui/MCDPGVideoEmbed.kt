package nl.garnolin.mcdpg.amalia.video.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier

import nl.garnolin.mcdpg.amalia.player.video.model.AmaliaVideoPlayerPlaybackMode
import nl.garnolin.mcdpg.amalia.player.video.model.AmaliaVideoStartingMethod
import nl.garnolin.mcdpg.amalia.player.video.model.AmaliaVideoTrackingParameters
import nl.garnolin.mcdpg.amalia.player.video.model.MCDPGAdTrackingProperties
import nl.garnolin.mcdpg.amalia.player.video.model.MCDPGVideoPlaybackOptions
import nl.garnolin.mcdpg.amalia.player.video.model.MCDPGVideoPlayerKey
import nl.garnolin.mcdpg.amalia.player.video.model.MCDPGVideoPlayerSessionId
import nl.garnolin.mcdpg.amalia.video.data.intent.AmaliaVideoIntent
import nl.garnolin.mcdpg.amalia.video.data.model.AmaliaVideoProduction
import nl.garnolin.mcdpg.amalia.video.ui.common.model.AmaliaRecommendationsConfig
import nl.garnolin.mcdpg.amalia.video.ui.host.AmaliaVideoHost
import nl.garnolin.mcdpg.amalia.video.ui.provider.VideoPlayCounterProvider

/**
 * Composable for embedding an Amalia video production into a host layout.
 *
 * Starts with an embed intent for [productionId] in [AmaliaVideoPlayerPlaybackMode.EmbedInline] mode.
 * When a recommendation is clicked, the intent is replaced by a production intent for the chosen
 * production. Rendering is delegated to [AmaliaVideoHost] inside a [VideoPlayCounterProvider].
 *
 * @param productionId The production to load.
 * @param adProperties Ad tracking properties passed into the tracking parameters.
 * @param playerKey Player key passed to the video host.
 * @param playerSessionId Unique session id provided by host integrations.
 * @param modifier Compose modifier for host placement.
 * @param options Playback configuration for the embedded video.
 */
@Composable
fun MCDPGVideoEmbed(
    productionId: String,
    adProperties: MCDPGAdTrackingProperties,
    playerKey: MCDPGVideoPlayerKey,
    playerSessionId: String,
    modifier: Modifier = Modifier,
    options: MCDPGVideoPlaybackOptions = MCDPGVideoPlaybackOptions()
) {
    // Keyed on productionId only, so a new production resets to a fresh embed intent. Changing
    // options, adProperties or playerSessionId alone keeps the current intent, including one set
    // by a recommendation click.
    var intent: AmaliaVideoIntent by rememberSaveable(productionId) {
        mutableStateOf(
            value = AmaliaVideoIntent.EmbedIntent(
                productionId = productionId,
                playbackOptions = options,
                trackingParameters = AmaliaVideoTrackingParameters(
                    adProperties = adProperties,
                    playerSessionId = MCDPGVideoPlayerSessionId(playerSessionId),
                    startingMethod = AmaliaVideoStartingMethod.ClickToPlay,
                    playerPlaybackMode = AmaliaVideoPlayerPlaybackMode.EmbedInline
                )
            )
        )
    }

    // A chosen recommendation always shows its controls (with the fullscreen button), whatever
    // options says.
    // Tracking stays ClickToPlay and EmbedInline like the initial embed. Assigning intent
    // recomposes the host with the new production.
    val onRecommendationClick: (AmaliaVideoProduction) -> Unit = { production: AmaliaVideoProduction ->
        val playbackOptions = options.copy(
            showControls = true
        )
        val trackingParams = AmaliaVideoTrackingParameters(
            adProperties = adProperties,
            playerSessionId = MCDPGVideoPlayerSessionId(playerSessionId),
            startingMethod = AmaliaVideoStartingMethod.ClickToPlay,
            playerPlaybackMode = AmaliaVideoPlayerPlaybackMode.EmbedInline
        )
        intent = AmaliaVideoIntent.ProductionIntent(
            production,
            playbackOptions,
            trackingParams
        )
    }

    // Rebuilt each recomposition so the callback captures the latest options, adProperties and
    // playerSessionId.
    val onRecommendationClickState = rememberUpdatedState(onRecommendationClick)

    // The host is rendered inside the play counter provider so it has the play counter in scope.
    VideoPlayCounterProvider {
        AmaliaVideoHost(
            intent = intent,
            playerKey = playerKey,
            modifier = modifier,
            recommendationsConfig = AmaliaRecommendationsConfig.Enabled(onRecommendationClickState.value)
        )
    }
}
