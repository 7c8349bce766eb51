package nl.garnolin.mcdpg.amalia.video.ui.common.component

import androidx.compose.animation.core.EaseOut
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Slider
import androidx.compose.material3.SliderDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp

/**
 * A video seekbar component that supports two track colors.
 *
 * It can be used to represent progress and current buffered position.
 *
 * The seekbar value ranges in range [0,1], where 0 represents the start and 1 represents the end of the video.
 *
 * @param progress The progress of the seekbar.
 * @param onChange Callback when the progress changes.
 * @param modifier The modifier to be applied to the seekbar.
 * @param colors The colors to be applied to the seekbar.
 * @param style The style to be applied to the seekbar.
 * @param enabled Whether the seekbar is enabled.
 * @param buffer The buffered progress of the seekbar.
 * @param onDragStart Callback when the drag starts on the thumb of the seekbar.
 * @param onValueChangeFinished Callback when the value change is finished.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
public fun AmaliaVideoSeekBar(
    progress: Float,
    onChange: (Float) -> Unit,
    modifier: Modifier = Modifier,
    colors: SeekBarColors = AmaliaSeekBarDefaults.colors(),
    style: SeekBarStyle = AmaliaSeekBarDefaults.style(),
    enabled: Boolean = true,
    buffer: Float = 0f,
    onDragStart: () -> Unit = {},
    onValueChangeFinished: () -> Unit = {},
) {
    // Set on press and cleared on release, so the thumb stays enlarged only while it is held.
    val isDragged = remember { mutableStateOf(false) }
    val interactionSource = remember {
        SeekBarInteractionSource(
            onStart = {
                isDragged.value = true
                onDragStart()
            },
            onStop = { isDragged.value = false },
        )
    }
    // While held, the thumb grows to 1.25 times its style size over 200ms. For example, 16dp
    // becomes 20dp.
    val thumbSize by
        animateDpAsState(
            targetValue = if (isDragged.value) style.thumbSize * 1.25f else style.thumbSize,
            animationSpec = tween(durationMillis = 200, easing = EaseOut),
            label = "ThumbAnimation",
        )

    val sliderColors =
        SliderDefaults.colors(
            thumbColor = colors.thumbColor,
            activeTrackColor = colors.progressTrackColor,
            inactiveTrackColor = colors.bufferTrackColor,
        )

    // The track draws three stacked layers: background, then buffer, then progress. Later layers
    // paint over earlier ones, so progress must stay last to be visible over the buffer.
    Slider(
        value = progress,
        onValueChange = onChange,
        modifier = modifier,
        enabled = enabled,
        onValueChangeFinished = onValueChangeFinished,
        colors = sliderColors,
        interactionSource = interactionSource,
        thumb = {
            if (enabled) {
                // The thumb is drawn only while the seekbar is enabled.
                SliderDefaults.Thumb(
                    interactionSource = interactionSource,
                    colors = sliderColors,
                    enabled = enabled,
                    thumbSize = DpSize(thumbSize, thumbSize),
                    modifier =
                        Modifier.offset {
                            // Shifts a thumb smaller than 20dp by half the gap on both axes so it
                            // sits centered in a 20dp area. For example, a 12dp thumb moves by
                            // (20dp - 12dp) / 2 = 4dp, halved after rounding to pixels.
                            if (thumbSize < 20.dp) {
                                val offset = ((20.dp - thumbSize).roundToPx() / 2)
                                IntOffset(offset, offset)
                            } else {
                                // Thumbs of 20dp or more are not shifted.
                                IntOffset.Zero
                            }
                        },
                )
            }
        },
        track = {
            SeekBarTrack(fraction = 1f, color = colors.trackBackgroundColor, style = style)
            SeekBarTrack(fraction = buffer, color = colors.bufferTrackColor, style = style)
            SeekBarTrack(fraction = progress, color = colors.progressTrackColor, style = style)
        },
    )
}

/**
 * Draws a line from the left edge to fraction of the width. For example, fraction 0.5 on a 300px
 * track ends at 150px.
 */
@Composable
private fun SeekBarTrack(
    fraction: Float,
    color: Color,
    modifier: Modifier = Modifier,
    style: SeekBarStyle = AmaliaSeekBarDefaults.style(),
) {
    Canvas(modifier = modifier.fillMaxWidth().height(style.trackHeight)) {
        // Round caps reach half the stroke width past each end, so a fraction of 0 still shows a
        // dot.
        val strokeCap = if (style.rounded) StrokeCap.Round else StrokeCap.Butt
        drawLine(
            color = color,
            start = Offset(y = center.y, x = 0f),
            end = Offset(x = size.width * fraction, y = center.y),
            strokeWidth = size.height,
            cap = strokeCap,
        )
    }
}
