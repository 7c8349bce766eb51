/*
 * Pairs a show slug with a playlist slug as one value.
 */
package nl.garnolin.mcdpg.amalia.podcast.ui.podcast.playlist.component.model

internal data class PodcastPlaylistSlug(
    val showSlug: String,
    val playlistSlug: String
)
