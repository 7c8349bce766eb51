/*
 * Shows a themed slider for the current audio's progress, but only when the section state asks for
 * it. Dragging reports each fraction through onSeek and the release through onSeekFinished. The
 * state itself is never changed here.
 */
package nl.garnolin.mcdpg.amalia.audio.playback.current.section.main

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Slider
import androidx.compose.material3.SliderDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import nl.garnolin.mcdpg.amalia.audio.playback.current.model.CurrentAudioSectionState

@Composable
public fun CurrentAudioSeekbar(
    state: CurrentAudioSectionState,
    width: Dp,
    color: Color,
    onSeek: (Float) -> Unit,
    onSeekFinished: () -> Unit,
    modifier: Modifier = Modifier
) {
    // When the seekbar is hidden, nothing is emitted and no space is reserved.
    if (state.showSeekbar) {
        // copy(.5f) sets the alpha, so the unplayed part of the track is the same colour at half
        // opacity.
        val colors = SliderDefaults.colors(
            thumbColor = color,
            activeTrackColor = color,
            inactiveTrackColor = color.copy(.5f)
        )
        // A null progress fraction puts the thumb at the start.
        Slider(
            value = state.progressFraction ?: 0f,
            onValueChange = onSeek,
            modifier = modifier
                .fillMaxWidth()
                .padding(horizontal = width - 8.dp / 2),
            onValueChangeFinished = onSeekFinished,
            colors = colors
        )
    }
}
