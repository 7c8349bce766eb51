/*
 * Draws the overlays of a video player from one VideoState snapshot: fading controls, an unmute
 * button at the top start, a clickout element at the top end, and a loading overlay while
 * buffering. Every user action from these overlays goes to the single VideoController passed in.
 * The track sheet is composed after the box, only when the state's track sheet state is Visible.
 */
package nl.garnolin.mcdpg.amalia.video.ui.common.component

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.common.compose.animation.NullableAnimatedVisibility
import nl.garnolin.mcdpg.amalia.video.ui.common.controller.VideoController
import nl.garnolin.mcdpg.amalia.video.ui.common.controller.VideoState
import nl.garnolin.mcdpg.amalia.video.ui.common.track.VideoTrackSheet
import nl.garnolin.mcdpg.amalia.video.ui.common.track.VideoTrackSheetState

@Composable
internal fun VideoContent(
    state: VideoState,
    controller: VideoController,
    onFullscreenClick: () -> Unit,
    modifier: Modifier = Modifier,
    onPipClick: (() -> Unit)? = null,
) {
    // Box stacks children in composition order, so the buffering overlay, composed last, covers
    // the controls, unmute button and clickout beneath it.
    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart,
    ) {
        AnimatedVisibility(
            visible = state.showVideoControls,
            enter = fadeIn(),
            exit = fadeOut(),
        ) {
            VideoControls(
                controller = controller,
                onFullscreenClick = onFullscreenClick,
                modifier = Modifier.fillMaxSize(),
                onPipClick = onPipClick,
            )
        }
        AnimatedVisibility(
            visible = state.showUnMuteButton,
            modifier = Modifier.align(Alignment.TopStart),
            enter = fadeIn(),
            exit = fadeOut(),
        ) {
            // The bound reference means a tap calls toggleVolume on this same controller instance.
            VideoUnMuteButton(controller::toggleVolume)
        }
        NullableAnimatedVisibility(
            modifier = Modifier
                .align(Alignment.TopEnd)
                .padding(10.dp),
            value = state.clickoutOrNull,
            enter = fadeIn(),
            exit = fadeOut(),
        ) {
            VideoClickOut(it, controller)
        }

        // Unlike the faded elements above, this plain condition makes the loading overlay appear
        // and vanish at once.
        if (state.isBuffering) {
            VideoLoadingOverlay(Modifier.fillMaxSize())
        }
    }

    // The track sheet is drawn outside the player box
    when (val trackSheetState = state.trackSheetState) {
        is VideoTrackSheetState.Visible -> {
            // navigationBarsPadding keeps the sheet clear of the system navigation bar; any sheet
            // state other than Visible composes nothing.
            VideoTrackSheet(
                controller = controller,
                trackSheetState = trackSheetState,
                modifier = Modifier.navigationBarsPadding(),
            )
        }

        else -> Unit
    }
}
