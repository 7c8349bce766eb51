package nl.garnolin.mcdpg.amalia.audio.data.api

import nl.garnolin.mcdpg.amalia.model.Image
import nl.garnolin.mcdpg.amalia.model.MyChannelsPodcastEpisode

/**
 * A podcast playlist as the older playlist call answers it (written from its caller).
 */
internal data class PodcastPlaylistDto(
    val episodes: List<MyChannelsPodcastEpisode>,
    val title: String,
    val image: Image,
    val numberOfClips: Int,
    val description: String,
)
