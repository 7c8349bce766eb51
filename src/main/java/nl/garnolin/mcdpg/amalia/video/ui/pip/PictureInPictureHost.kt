package nl.garnolin.mcdpg.amalia.video.ui.pip

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState

/**
 * Sets up the PiP host specific logic such as
 * invoking callbacks when certain events around
 * user interaction and playback happen.
 *
 * @param pipState The [AmaliaPictureInPictureState] used to
 * manage the state of PiP.
 * @param onPlay Handler for when the user presses
 * the play button.
 * @param onPause Handler for when the user presses
 * the pause button.
 * @param onPipModeChanged Handler to notify of when
 * PiP mode is changed.
 * @param onCloseActivity Handler to close the
 * parent Activity when PiP is closed.
 */

@Composable
public fun PictureInPictureHost(
    pipState: AmaliaPictureInPictureState,
    onPlay: () -> Unit,
    onPause: () -> Unit,
    onPipModeChanged: (Boolean) -> Unit,
    onCloseActivity: () -> Unit
) {
    val pipMode = isInPipMode()

    // notify changes in PiP mode
    val currentOnPipModeChanged by rememberUpdatedState(onPipModeChanged)
    // Runs on first composition and again whenever pipMode flips. rememberUpdatedState lets it
    // call the latest callback without restarting.
    LaunchedEffect(pipMode) {
        currentOnPipModeChanged(pipMode)
    }

    // link receiving close event from PiP
    val onClose = remember(pipState, onCloseActivity) {
        {
            // The lambda is remembered only on pipState and onCloseActivity, so reading the
            // callback through updated state keeps it current. Listeners hear PiP turned off
            // before the state is cleared and the activity closes.
            currentOnPipModeChanged(false)
            pipState.clear()
            onCloseActivity()
        }
    }
    PictureInPictureCloseEffect(onClose)

    // set up BroadcastReceiver for listening to PiP actions
    val data = pipState.data
    // The receiver is composed only while in PiP with data present; leaving PiP or clearing data
    // drops it from composition.
    if (pipMode && data != null) {
        PictureInPictureBroadcastReceiver(
            data,
            state = pipState,
            onPlay = onPlay,
            onPause = onPause,
        )
    }
}
