/*
 * Shows the footer of the single-episode embed: an optional premium badge followed by an
 * elapsed-over-total time label. Sighted users read the formatted times, while accessibility
 * services hear a separate progress phrase. Both come from the same position and duration in the
 * state.
 */
package nl.garnolin.mcdpg.amalia.podcast.ui.podcast.single.component

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.isTraversalGroup
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.common.compose.strings.provideString
import nl.garnolin.mcdpg.amalia.podcast.ui.podcast.single.PodcastSingleEmbedState

@Composable
internal fun PodcastSingleEmbedFooter(
    state: PodcastSingleEmbedState,
    modifier: Modifier = Modifier
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .semantics { isTraversalGroup = true },
        horizontalArrangement = Arrangement.spacedBy(6.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The badge has a null content description, so screen readers skip it. Without the badge,
        // spacedBy adds no gap, and the time label starts at the row's edge.
        if (state.isPremium) {
            Image(
                painter = painterResource(state.premiumResId),
                contentDescription = null
            )
        }

        // The spoken phrase uses the contentDescription forms of position and duration, not the
        // formatted forms shown on screen.
        val progressDescription = provideString(
            StringKey.Common.ContentDescription.Progress(
                state.position.contentDescription,
                state.duration.contentDescription
            )
        )

        // If the formatted texts are 1:05 and 10:00, this shows "1:05 / 10:00".
        // clearAndSetSemantics removes that raw text from accessibility, so only the progress
        // phrase is announced.
        Text(
            "${state.position.formattedText} / ${state.duration.formattedText}",
            modifier = Modifier.clearAndSetSemantics {
                contentDescription = progressDescription
            },
            color = Color.White,
            fontSize = 14.sp
        )
    }
}
