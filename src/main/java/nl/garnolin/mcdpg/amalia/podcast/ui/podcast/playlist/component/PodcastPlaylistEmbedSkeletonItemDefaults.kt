/*
 * Holds a single constant Color shared as a default value.
 */
package nl.garnolin.mcdpg.amalia.podcast.ui.podcast.playlist.component

import androidx.compose.ui.graphics.Color

public object PodcastPlaylistEmbedSkeletonItemDefaults {
    public val color: Color = Color(0xFF3A3B3D)
}
