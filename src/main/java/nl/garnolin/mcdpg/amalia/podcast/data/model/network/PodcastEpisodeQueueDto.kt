/*
 * kotlinx.serialization body wrapping one list of audio item responses for podcast episodes.
 */
package nl.garnolin.mcdpg.amalia.podcast.data.model.network

import kotlinx.serialization.Serializable
import nl.garnolin.mcdpg.amalia.audio.data.network.dto.AmaliaAudioItemResponse

@Serializable
data class PodcastEpisodeQueueDto(
    val podcastEpisodes: List<AmaliaAudioItemResponse>,
)
