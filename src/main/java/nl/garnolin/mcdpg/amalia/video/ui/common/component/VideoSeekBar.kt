/*
 * Draws the player's seek bar from one finite progress snapshot. It turns position and duration
 * into a 0–1 fraction and passes that, the buffered fraction and the skin colours to
 * AmaliaVideoSeekBar. Seeking goes through VideoController: seek is passed as the change handler
 * and seekFinished as the end-of-change handler. Accessibility semantics expose the position as a
 * progress range and let services set a new position, which also calls seek.
 */
package nl.garnolin.mcdpg.amalia.video.ui.common.component

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.ProgressBarRangeInfo
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.setProgress
import androidx.compose.ui.semantics.progressBarRangeInfo
import nl.garnolin.mcdpg.amalia.player.core.model.AmaliaProgress
import nl.garnolin.mcdpg.amalia.video.ui.common.controller.VideoController
import nl.garnolin.mcdpg.amalia.video.ui.common.skin.VideoPlayerSkin

@Composable
internal fun VideoSeekBar(
    controller: VideoController,
    playerSkin: VideoPlayerSkin,
    progress: AmaliaProgress.Finite,
    modifier: Modifier = Modifier,
    enabled: Boolean = true
) {
    val maxDuration = progress.duration
    val progressValue = progress.position
    val bufferedValue = progress.bufferedFraction
    // Position 30_000 of duration 120_000 gives 0.25; a zero duration yields 0 rather than the NaN
    // that 0f / 0 would produce.
    val progressFraction = if (maxDuration == 0L) 0f else progressValue.toFloat() / maxDuration
    // Reseeded whenever the fraction changes. In between, it also changes through the accessibility
    // setProgress action.
    val progressState = remember(progressFraction) { mutableFloatStateOf(progressFraction) }
    // Remembered per controller so the bar gets the same function references on every
    // recomposition.
    val onValueChangeFinished = remember(controller) { controller::seek }
    val onSeekFinished = remember(controller) { controller::seekFinished }
    val colors = AmaliaSeekBarDefaults.colors(
        thumb = playerSkin.seekBarThumbColor,
        progress = playerSkin.seekBarProgressColor,
        buffer = playerSkin.seekBarBufferColor,
        track = playerSkin.seekBarTrackColor
    )
    val style = AmaliaSeekBarDefaults.style()
    // progressState is re-created whenever the fraction changes, so this lambda is rebuilt then as
    // well.
    val semantics = remember(maxDuration, controller, progressState) {
        { semantics: SemanticsPropertyReceiver ->
            val valueRange = 0f..1f
            // One accessibility step per 15 seconds of duration
            val steps = if (maxDuration == 0L) 1 else (maxDuration / 15_000).toInt()
            semantics.progressBarRangeInfo = ProgressBarRangeInfo(
                progressState.floatValue,
                valueRange,
                steps
            )
            // Seeks the controller, then updates the local state so the reported range reflects
            // the new value before fresh progress arrives; returning true marks the action as
            // handled.
            semantics.setProgress { newValue ->
                controller.seek(newValue)
                progressState.floatValue = newValue
                true
            }
        }
    }

    val currentModifier = modifier.semantics(properties = semantics)
    AmaliaVideoSeekBar(
        progress = progressFraction,
        onChange = onValueChangeFinished,
        modifier = currentModifier,
        onValueChangeFinished = onSeekFinished,
        buffer = bufferedValue,
        colors = colors,
        style = style,
        enabled = enabled
    )
}
