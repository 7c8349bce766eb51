/*
 * Pairs a podcast episode with its playback progress, completion flag and modification time.
 */
package nl.garnolin.mcdpg.amalia.podcast.data.model.domain

data class AmaliaPodcastPlaylistEpisode(
    val podcastEpisode: AmaliaPodcastEpisode,
    val lastModified: Long,
    val playthroughFraction: Float,
    val isCompleted: Boolean,
)
