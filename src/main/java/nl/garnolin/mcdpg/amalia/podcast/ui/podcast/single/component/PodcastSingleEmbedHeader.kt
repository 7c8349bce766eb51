/*
 * Renders the header of a single-episode podcast embed, with cropped artwork on the left and a
 * title and subtitle block on the right, all taken from the given state. Tapping the artwork calls
 * openSeriesPage and tapping the text block calls openEpisodePage, with no ripple on either. The
 * text column fills whatever width is left after the 65dp image and the 16dp gap.
 */
package nl.garnolin.mcdpg.amalia.podcast.ui.podcast.single.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import coil3.compose.AsyncImage

import nl.garnolin.mcdpg.amalia.common.compose.modifier.noRippleClickable
import nl.garnolin.mcdpg.amalia.podcast.ui.podcast.single.PodcastSingleEmbedState
import nl.garnolin.mcdpg.amalia.podcast.ui.podcast.single.theme.PodcastSingleEmbedDefaults

/**
 * Holds no state of its own: the caller supplies the state and both navigation callbacks, and
 * modifier applies only to the outer row.
 */
@Composable
public fun PodcastSingleEmbedHeader(
    state: PodcastSingleEmbedState,
    openEpisodePage: () -> Unit,
    openSeriesPage: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Row(
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        verticalAlignment = Alignment.CenterVertically,
        modifier = modifier,
    ) {
        // The series name is the content description, so screen readers announce the series rather
        // than the episode here. Clip runs before background, so the placeholder fill behind a
        // loading or missing image also has rounded corners.
        AsyncImage(
            model = state.imageUrl,
            contentDescription = state.seriesName,
            modifier = Modifier
                .size(65.dp)
                .clip(RoundedCornerShape(5.dp))
                .background(PodcastSingleEmbedDefaults.imageBackgroundColor)
                .noRippleClickable(onClick = openSeriesPage),
            contentScale = ContentScale.Crop,
        )
        // weight(1f) gives the column the rest of the row, so long text is ellipsized instead of
        // pushing the image aside.
        Column(
            verticalArrangement = Arrangement.spacedBy(5.dp),
            horizontalAlignment = Alignment.Start,
            modifier = Modifier
                .weight(1f)
                .noRippleClickable(onClick = openEpisodePage)
                // Title and subtitle are read out as a single element
                .semantics(mergeDescendants = true) {},
        ) {
            // A null title becomes an empty Text, which still takes its place in the column;
            // longer titles are cut off with an ellipsis after two lines.
            Text(
                text = state.title ?: "",
                modifier = Modifier.fillMaxWidth(),
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                style = TextStyle(
                    color = Color.White,
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Bold,
                ),
            )
            // Uses the same null fallback and two-line ellipsis as the title, in a smaller,
            // non-bold style.
            Text(
                text = state.subtitle ?: "",
                modifier = Modifier.fillMaxWidth(),
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                style = TextStyle(
                    color = Color.White,
                    fontSize = 15.sp,
                ),
            )
        }
    }
}
