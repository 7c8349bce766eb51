/*
 * Immutable playlist value combining title, description, image, identifier and a clip count with
 * its list of episode entries.
 */
package nl.garnolin.mcdpg.amalia.podcast.data.model.domain

import nl.garnolin.mcdpg.amalia.model.Image

data class AmaliaPodcastPlaylist(
    val episodes: List<AmaliaPodcastPlaylistEpisode>,
    val title: String,
    val image: Image,
    val numberOfClips: Int,
    val description: String,
    val playlistId: String,
)
