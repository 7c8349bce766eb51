/*
 * Public entry point for the playlist embed. It combines the show slug and playlist slug strings
 * into one PodcastPlaylistSlug and hands that, with the series-page callback and modifier, to the
 * internal PodcastPlaylistEmbed composable.
 */
package nl.garnolin.mcdpg.amalia.podcast.ui.podcast.playlist

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import nl.garnolin.mcdpg.amalia.podcast.ui.podcast.playlist.component.PodcastPlaylistEmbed
import nl.garnolin.mcdpg.amalia.podcast.ui.podcast.playlist.component.model.PodcastPlaylistSlug

/**
 * Podcast playlist embed that can be used to display a podcast playlist.
 */
@Composable
public fun MCDPGPodcastPlaylistEmbed(
    showSlug: String,
    playlistSlug: String,
    openSeriesPage: (String) -> Unit,
    modifier: Modifier = Modifier
) {
    // Callers pass plain strings, and the slug model is built here, so its construction stays
    // inside this module.
    PodcastPlaylistEmbed(
        slug = PodcastPlaylistSlug(
            showSlug = showSlug,
            playlistSlug = playlistSlug
        ),
        openSeriesPage = openSeriesPage,
        modifier = modifier
    )
}
