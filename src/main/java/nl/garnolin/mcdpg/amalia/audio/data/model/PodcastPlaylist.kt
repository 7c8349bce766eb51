package nl.garnolin.mcdpg.amalia.audio.data.model

import nl.garnolin.mcdpg.amalia.model.Image

/**
 * A podcast playlist of the older playlist embed, its episodes enriched with what this device
 * played of them (written from its callers).
 */
internal data class PodcastPlaylist(
    val episodes: List<MyChannelsPodcastEpisodeEnriched>,
    val title: String,
    val image: Image,
    val numberOfClips: Int,
    val description: String,
)
