/*
 * Shows the playlist embed's elapsed and total time as small white text, but only when the state
 * marks the duration as visible. Screen readers get their own description, built from the spoken
 * forms of position and duration instead of the on-screen clock text.
 */
package nl.garnolin.mcdpg.amalia.podcast.ui.podcast.playlist.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.sp
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.common.compose.color.AmaliaColors
import nl.garnolin.mcdpg.amalia.common.compose.strings.provideString
import nl.garnolin.mcdpg.amalia.podcast.ui.podcast.playlist.component.model.PodcastPlaylistEmbedState

@Composable
internal fun PodcastPlaylistEmbedFooter(
    state: PodcastPlaylistEmbedState,
    modifier: Modifier = Modifier
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // When the duration is hidden, the Row still takes its place but has no children.
        if (state.isDurationVisible) {
            // Localized progress phrase filled with the spoken forms of both times rather than
            // their formatted text.
            val contentDescription = provideString(
                StringKey.Common.ContentDescription.Progress(
                    position = state.position.contentDescription,
                    duration = state.duration.contentDescription
                )
            )
            Text(
                modifier = Modifier.semantics(mergeDescendants = false) { this.contentDescription = contentDescription },
                text = "${state.position.formattedText} / ${state.duration.formattedText}",
                color = AmaliaColors.White,
                fontSize = 12.sp
            )
        }
    }
}
