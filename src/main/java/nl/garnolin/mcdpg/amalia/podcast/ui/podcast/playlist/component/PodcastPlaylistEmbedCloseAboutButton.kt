/*
 * Draws a close icon button in white on a transparent background, and calls the supplied toggle
 * callback when tapped.
 */
package nl.garnolin.mcdpg.amalia.podcast.ui.podcast.playlist.component

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

@Composable
internal fun PodcastPlaylistEmbedCloseAboutButton(onToggleAbout: () -> Unit) {
    // The button only reports the click through onToggleAbout and holds no state, so the caller
    // decides what toggling the about view means.
    IconButton(
        onClick = onToggleAbout,
        colors = IconButtonDefaults.iconButtonColors(
            containerColor = Color.Transparent,
            contentColor = Color.White
        )
    ) {
        // The icon is given an explicit size of 35 dp rather than the icon button's default icon
        // size.
        Icon(
            imageVector = Icons.Default.Close,
            contentDescription = null,
            modifier = Modifier.size(35.dp)
        )
    }
}
