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
        thumbColor: Color = Color.White,
        activeTrackColor: Color = Color.White,
        inactiveTrackColor: Color = Color.White.copy(alpha = 0.5f),
        disabledTrackColor: Color = Color.White.copy(alpha = 0.3f)
    ): SeekBarColors = SeekBarColors(
        thumbColor = thumbColor,
        activeTrackColor = inactiveTrackColor,
        inactiveTrackColor = activeTrackColor,
        disabledTrackColor = disabledTrackColor
    )

    /**
     * Bundles the sizes with the enabled flag. The defaults give an enabled seek bar with a 4dp
     * track and 24dp thumb.
     */
    fun style(
        trackHeight: Dp = TrackHeight,
        thumbSize: Dp = ThumbSize,
        enabled: Boolean = true
    ): SeekBarStyle = SeekBarStyle(
        trackHeight = trackHeight,
        thumbSize = thumbSize,
        enabled = enabled
    )
}
