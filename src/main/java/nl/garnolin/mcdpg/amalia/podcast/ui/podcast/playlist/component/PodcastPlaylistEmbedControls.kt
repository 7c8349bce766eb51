/*
 * Draws the playlist embed's control row: a seek slider filled from the state's position and
 * duration, followed by a play button whose look comes from the playlist play state. Slider drags
 * and the release go unchanged to onSeekChange and onSeekStop. A tap reports the button state that
 * was shown, so the caller decides what the tap means.
 */
package nl.garnolin.mcdpg.amalia.podcast.ui.podcast.playlist.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.common.compose.player.AmaliaPlayButtonState
import nl.garnolin.mcdpg.amalia.podcast.ui.podcast.common.PodcastEmbedPlayButton
import nl.garnolin.mcdpg.amalia.podcast.ui.podcast.common.PodcastEmbedSlider
import nl.garnolin.mcdpg.amalia.podcast.ui.podcast.playlist.component.model.PodcastPlaylistEmbedState
import nl.garnolin.mcdpg.amalia.podcast.ui.podcast.playlist.model.PodcastPlaylistPlayState

@Composable
internal fun PodcastPlaylistEmbedControls(
    state: PodcastPlaylistEmbedState,
    onPlayClick: (AmaliaPlayButtonState) -> Unit,
    onSeekChange: (Float) -> Unit,
    onSeekStop: () -> Unit,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Fraction played, with a guard so a zero duration gives 0 instead of dividing by
            // zero; for example, 30000 ms of 120000 ms gives 0.25.
            val progress = if (state.duration.millis == 0L) 0f else state.position.millis.toFloat() / state.duration.millis
            PodcastEmbedSlider(
                value = progress,
                enabled = state.isSeekEnabled,
                onValueChange = onSeekChange,
                onValueChangeFinished = onSeekStop,
                modifier = Modifier.weight(1f)
            )
            Spacer(modifier = Modifier.width(4.dp))
            val buttonState = when (state.playState) {
                PodcastPlaylistPlayState.Idle -> AmaliaPlayButtonState.Idle
                PodcastPlaylistPlayState.Loading -> AmaliaPlayButtonState.Loading
                PodcastPlaylistPlayState.Playing -> AmaliaPlayButtonState.Playing()
                // Paused maps to Idle, so a paused playlist shows the same button as one that has
                // not started.
                PodcastPlaylistPlayState.Paused -> AmaliaPlayButtonState.Idle
            }
            PodcastEmbedPlayButton(
                state = buttonState,
                onClick = { onPlayClick(buttonState) }
            )
        }
    }
}
