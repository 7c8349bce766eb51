/*
 * Lays out the single-episode embed's playback controls: a seek slider that fills the row and a
 * play button at its end. Playback values come in through the state, and user actions go straight
 * out through the three callbacks. The caller therefore owns position and play state and must feed
 * updates back in for the slider and button to change.
 */
package nl.garnolin.mcdpg.amalia.podcast.ui.podcast.single.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.isTraversalGroup
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.common.compose.player.AmaliaPlayButtonState
import nl.garnolin.mcdpg.amalia.podcast.ui.podcast.common.PodcastEmbedPlayButton
import nl.garnolin.mcdpg.amalia.podcast.ui.podcast.common.PodcastEmbedSlider
import nl.garnolin.mcdpg.amalia.podcast.ui.podcast.single.PodcastSingleEmbedState

@Composable
internal fun PodcastSingleEmbedControls(
    state: PodcastSingleEmbedState,
    onPlayClick: () -> Unit,
    onSeekChange: (Float) -> Unit,
    onSeekStop: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Marking the column as a traversal group makes screen readers move through the slider and
    // button together before leaving the controls.
    Column(
        modifier = modifier.semantics { isTraversalGroup = true },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The slider gets progress as a fraction: a position of 30000 ms in a duration of
            // 120000 ms gives 0.25. A zero duration would divide by zero, so the value is pinned
            // to 0 in that case. weight(1f) gives the slider all the width left after the spacer
            // and button.
            PodcastEmbedSlider(
                value = if (state.duration.millis == 0L) {
                    0f
                } else {
                    state.position.millis.toFloat() / state.duration.millis
                },
                onValueChange = onSeekChange,
                onValueChangeFinished = onSeekStop,
                enabled = state.isSeekEnabled,
                modifier = Modifier.weight(1f)
            )

            Spacer(modifier = Modifier.width(4.dp))

            PodcastEmbedPlayButton(
                state = when (state.playState) {
                    // The when is used as a value, so it must cover every PlayState. A new
                    // PlayState needs a branch here, and Playing builds a fresh button state on
                    // each recomposition.
                    PodcastSingleEmbedState.PlayState.Idle -> AmaliaPlayButtonState.Idle
                    PodcastSingleEmbedState.PlayState.Loading -> AmaliaPlayButtonState.Loading
                    PodcastSingleEmbedState.PlayState.Playing -> AmaliaPlayButtonState.Playing()
                },
                onClick = onPlayClick
            )
        }
    }
}
