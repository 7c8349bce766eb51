package nl.garnolin.mcdpg.amalia.video.ui.common.component

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

internal object AmaliaSeekBarDefaults {
    /**
     * These are the sizes style() uses when no trackHeight or thumbSize is passed.
     */
    val TrackHeight = 4.dp
    val ThumbSize = 24.dp

    fun colors(
        thumb: Color = Color.White,
        progress: Color = Color.White,
        buffer: Color = Color.White.copy(alpha = 0.5f),
        track: Color = Color.White.copy(alpha = 0.3f)
    ): SeekBarColors = SeekBarColors(
        thumbColor = thumb,
        bufferTrackColor = buffer,
        progressTrackColor = progress,
        trackBackgroundColor = track
    )

    /**
     * Bundles the sizes with the rounded-caps flag. The defaults give a rounded seek bar with a
     * 4dp track and 24dp thumb.
     */
    fun style(
        trackHeight: Dp = TrackHeight,
        thumbSize: Dp = ThumbSize,
        rounded: Boolean = true
    ): SeekBarStyle = SeekBarStyle(
        trackHeight = trackHeight,
        thumbSize = thumbSize,
        rounded = rounded
    )
}
