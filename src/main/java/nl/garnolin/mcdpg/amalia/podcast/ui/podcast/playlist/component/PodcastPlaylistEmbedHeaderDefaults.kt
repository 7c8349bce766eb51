/*
 * Holds the fixed color constant used behind the embed header's image.
 */
package nl.garnolin.mcdpg.amalia.podcast.ui.podcast.playlist.component

import androidx.compose.ui.graphics.Color

internal object PodcastPlaylistEmbedHeaderDefaults {
    val imageBackgroundColor = Color(0x20000000)
}
