/*
 * Pushes the current playback flag, video bounds and playable into the PiP state each time one of
 * them changes.
 */
package nl.garnolin.mcdpg.amalia.video.ui.pip

import android.graphics.Rect
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import nl.garnolin.mcdpg.amalia.player.video.model.AmaliaVideoPlayable

/**
 * Manages the state of the Picture in Picture mode by updating the [AmaliaPictureInPictureState].
 */
@Composable
public fun PictureInPictureUpdateEffect(
    isPlaying: Boolean,
    layoutParams: Rect?,
    playable: AmaliaVideoPlayable,
    pipState: AmaliaPictureInPictureState
) {

    // Keyed on these three inputs only, so swapping pipState alone does not re-run the effect or
    // push data to the new state.
    LaunchedEffect(
        isPlaying,
        layoutParams,
        playable
    ) {
        pipState.updatePipMode(
            AmaliaPictureInPictureData(
                isPlaying = isPlaying,
                playable = playable,
                layoutParams = layoutParams,
            )
        )
    }
}
