/*
 * Shows the playing state by passing the state's playable, the player key, the optional
 * picture-in-picture state, the config and the listener to VideoFrame.
 */
package nl.garnolin.mcdpg.amalia.video.ui.host.layout

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import nl.garnolin.mcdpg.amalia.player.video.model.MCDPGVideoPlayerKey
import nl.garnolin.mcdpg.amalia.video.ui.common.model.AmaliaVideoConfig
import nl.garnolin.mcdpg.amalia.video.ui.frame.VideoFrame
import nl.garnolin.mcdpg.amalia.video.ui.common.model.AmaliaVideoEvent
import nl.garnolin.mcdpg.amalia.video.ui.host.VideoHostState
import nl.garnolin.mcdpg.amalia.video.ui.pip.AmaliaPictureInPictureState

/**
 * Fills the available space with the player frame; a null listener is passed through unchanged.
 */
@Composable
internal fun VideoHostPlaying(
    state: VideoHostState.ContentState.PlayingState,
    config: AmaliaVideoConfig,
    playerKey: MCDPGVideoPlayerKey,
    pipState: AmaliaPictureInPictureState?,
    listener: ((AmaliaVideoEvent) -> Unit)?,
    modifier: Modifier = Modifier,
) {
    // fillMaxSize comes after the caller's modifier, so any size the caller sets earlier limits
    // how far the frame fills.
    VideoFrame(
        playable = state.playable,
        playerKey = playerKey,
        pipState = pipState,
        config = config,
        listener = listener,
        modifier = modifier.fillMaxSize(),
    )
}
