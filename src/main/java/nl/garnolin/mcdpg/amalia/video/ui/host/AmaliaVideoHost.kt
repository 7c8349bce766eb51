package nl.garnolin.mcdpg.amalia.video.ui.host

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalInspectionMode
import nl.garnolin.mcdpg.amalia.common.compose.modifier.previewBackground
import nl.garnolin.mcdpg.amalia.player.video.model.MCDPGVideoPlayerKey
import nl.garnolin.mcdpg.amalia.video.data.intent.AmaliaVideoIntent
import nl.garnolin.mcdpg.amalia.video.ui.common.model.AmaliaRecommendationsConfig
import nl.garnolin.mcdpg.amalia.video.ui.common.model.AmaliaVideoConfig
import nl.garnolin.mcdpg.amalia.video.ui.pip.AmaliaPictureInPictureState

/**
 * A high-level, self-contained composable for rendering a complete video player experience.
 *
 * [AmaliaVideoHost] is the simplest and most complete way to integrate the Amalia video player into an application.
 * It manages all necessary components, including the video player view, its controller, and optional features like
 * Picture-in-Picture (PiP) and fullscreen mode. It automatically handles the complex lifecycle and state management
 * required for video playback.
 *
 * The composable adapts its UI based on the current playback state, showing loading indicators, error messages, or
 * video recommendations as appropriate. It is designed to be a "batteries-included" solution for most common use cases.
 *
 * @param intent The [AmaliaVideoIntent] that defines the video content to be loaded. This is the source of truth
 * for the video player.
 * @param playerKey A unique [MCDPGVideoPlayerKey] to identify the player instance. This is crucial for managing multiple
 * video players on the same screen and for correctly handling configuration changes.
 * @param modifier The [Modifier] to be applied to the root of the player view.
 * @param config The [AmaliaVideoConfig] used to customize the appearance and behavior of the player's UI, such as
 * enabling or disabling specific features or customizing styles.
 * @param recommendationsConfig The [AmaliaRecommendationsConfig] that controls the display and behavior of the
 * recommendation carousel shown after video playback ends.
 * @param onEvent A lambda that provides a structured stream of [VideoHostEvent]s, such as when the video has finished
 * loading. This is useful for reactive UI updates or analytics tracking.
 * @param pipState The [AmaliaPictureInPictureState] instance that manages the state of Picture-in-Picture mode. You
 * must provide this instance to enable and control PiP functionality.
 */
@Composable
public fun AmaliaVideoHost(
    intent: AmaliaVideoIntent,
    playerKey: MCDPGVideoPlayerKey,
    modifier: Modifier = Modifier,
    config: AmaliaVideoConfig = AmaliaVideoConfig(),
    recommendationsConfig: AmaliaRecommendationsConfig = AmaliaRecommendationsConfig.Disabled,
    onEvent: ((VideoHostEvent) -> Unit)? = null,
    pipState: AmaliaPictureInPictureState? = null
) {
    // In Compose previews and other inspection tools, a bare box with the preview background takes
    // the player's place, so nothing VideoHost does runs in a preview. The caller's modifier is
    // still applied, which keeps the preview's size and placement the same as at runtime.
    if (LocalInspectionMode.current) {
        Box(
            modifier = modifier.previewBackground()
        )
    } else {
        // Every argument is passed through unchanged; no interface listener is set. Defaults such
        // as disabled recommendations, no event callback and a null pipState are settled here,
        // before VideoHost sees them.
        VideoHost(
            config = config,
            intent = intent,
            playerKey = playerKey,
            pipState = pipState,
            listener = null,
            onEvent = onEvent,
            modifier = modifier,
            recommendationsConfig = recommendationsConfig
        )
    }
}
