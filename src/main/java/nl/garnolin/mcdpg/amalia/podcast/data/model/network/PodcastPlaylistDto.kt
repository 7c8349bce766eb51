/*
 * Holds one podcast playlist decoded from a network response: its episodes as audio item
 * responses, plus title, image, clip count, description and id.
 */
package nl.garnolin.mcdpg.amalia.podcast.data.model.network

import kotlinx.serialization.Serializable
import nl.garnolin.mcdpg.amalia.audio.data.network.dto.AmaliaAudioItemResponse
import nl.garnolin.mcdpg.amalia.model.Image

/**
 * No property has a default, so kotlinx.serialization fails decoding when any of these fields is
 * missing from the input.
 */
@Serializable
internal data class PodcastPlaylistDto(
    val episodes: List<AmaliaAudioItemResponse>,
    val title: String,
    val image: Image,
    val numberOfClips: Int,
    val description: String,
    val id: String,
)
