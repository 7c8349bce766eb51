/*
 * Draws one loading row from plain Spacers with rounded backgrounds, with no text or state, so it
 * can be repeated for as many rows as needed; padding is added to the caller's modifier.
 */
package nl.garnolin.mcdpg.amalia.podcast.ui.podcast.playlist.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * A placeholder row of the episode list while the playlist loads: a title bar, a shorter detail
 * bar and a round action, in [PodcastPlaylistEmbedSkeletonItemDefaults.color].
 */
@Composable
internal fun PodcastPlaylistEmbedSkeletonItem(modifier: Modifier = Modifier) {
    // Read once so all three shapes share one color.
    val color = PodcastPlaylistEmbedSkeletonItemDefaults.color
    Row(
        modifier = modifier.padding(horizontal = 16.dp, vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.SpaceBetween,
    ) {
        // The text column takes the width left beside the round action, so the 0.8 fraction below
        // is of that width, not of the whole row.
        Column(modifier = Modifier.weight(1f)) {
            // In a 300 dp wide column this title bar is 240 dp.
            Spacer(
                Modifier
                    .fillMaxWidth(0.8f)
                    .height(16.dp)
                    .background(color, RoundedCornerShape(4.dp))
            )
            Spacer(Modifier.height(8.dp))
            // A fixed width keeps the detail bar short on any screen.
            Spacer(
                Modifier
                    .width(80.dp)
                    .height(12.dp)
                    .background(color, RoundedCornerShape(4.dp))
            )
        }
        // A 12 dp radius on a 24 dp square is half its side, which makes a circle.
        Spacer(
            Modifier
                .size(24.dp)
                .background(color, RoundedCornerShape(12.dp))
        )
    }
}
