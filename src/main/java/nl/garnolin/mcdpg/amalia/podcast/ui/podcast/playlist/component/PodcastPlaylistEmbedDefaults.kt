/*
 * Holds the fixed background color constant for the playlist embed.
 */
package nl.garnolin.mcdpg.amalia.podcast.ui.podcast.playlist.component

import androidx.compose.ui.graphics.Color

internal object PodcastPlaylistEmbedDefaults {
    val backgroundColor: Color = Color(0xFF232426)
}
