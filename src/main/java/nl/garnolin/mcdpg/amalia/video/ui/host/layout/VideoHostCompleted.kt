/*
 * Draws the end-of-playback screen: the playable's thumbnail with a tinted overlay column holding
 * a replay button and, when present, a recommendation grid. Both controls report back only through
 * onAction, so the caller decides what a replay or a recommendation click does.
 */
package nl.garnolin.mcdpg.amalia.video.ui.host.layout

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import coil3.compose.AsyncImage
import nl.garnolin.mcdpg.amalia.common.compose.image.AmaliaImageBox
import nl.garnolin.mcdpg.amalia.video.ui.common.component.VideoRecommendationGrid
import nl.garnolin.mcdpg.amalia.video.ui.common.component.VideoReplayButton
import nl.garnolin.mcdpg.amalia.video.ui.common.model.AmaliaVideoConfig
import nl.garnolin.mcdpg.amalia.video.ui.common.model.getContentScale
import nl.garnolin.mcdpg.amalia.video.ui.host.VideoHostAction
import nl.garnolin.mcdpg.amalia.video.ui.host.VideoHostState
import nl.garnolin.mcdpg.amalia.video.ui.provider.LocalAmaliaVideoPlayCounter
import nl.garnolin.mcdpg.amalia.video.ui.theme.LocalVideoColors

@Composable
internal fun VideoHostCompleted(
    state: VideoHostState.ContentState.CompletedState,
    config: AmaliaVideoConfig,
    onAction: (VideoHostAction) -> Unit,
    modifier: Modifier = Modifier
) {
    val colors = LocalVideoColors.current
    // Read during composition, but the replay lambda reads subsequentPlay only when clicked, so
    // the action carries the counter's value at click time.
    val counter = LocalAmaliaVideoPlayCounter.current

    AmaliaImageBox(
        image = state.playable.metaData?.image,
        modifier = modifier
    ) { image ->
        val contentScale = config.thumbnailScale.getContentScale()
        // The image fills the whole box, and the config's thumbnailScale decides how it is cropped
        // or fitted.
        AsyncImage(
            model = image,
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = contentScale
        )
        // Emitted after the image so it sits over it. The background comes before padding, so the
        // overlay tint also covers the 10dp edge.
        Column(
            modifier = Modifier
                .background(colors.overlay)
                .fillMaxSize()
                .padding(10.dp),
            verticalArrangement = Arrangement.spacedBy(10.dp),
            horizontalAlignment = Alignment.Start
        ) {
            VideoReplayButton(
                onClick = { onAction(VideoHostAction.Replay(counter.subsequentPlay)) }
            )
            // The grid is skipped when either recommendations or its videos list is null.
            // weight(1f) gives it the height left after the replay button and the 10dp spacing.
            state.recommendations?.videos?.let { items ->
                VideoRecommendationGrid(
                    recommendations = items,
                    onRecommendationClick = { onAction(VideoHostAction.RecommendationClick(it)) },
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(1f)
                )
            }
        }
    }
}
