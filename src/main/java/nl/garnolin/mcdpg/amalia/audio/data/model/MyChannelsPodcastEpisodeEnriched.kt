package nl.garnolin.mcdpg.amalia.audio.data.model

import nl.garnolin.mcdpg.amalia.model.MyChannelsPodcastEpisodeData
import nl.garnolin.mcdpg.amalia.model.ShareInfo

/**
 * An episode of the older playlist embed with its play history on this device: when it was last
 * played, how much of it, and whether it was finished (written from its callers).
 */
internal data class MyChannelsPodcastEpisodeEnriched(
    val podcastEpisode: MyChannelsPodcastEpisodeData,
    val shareInfo: ShareInfo?,
    val lastModified: Long,
    val progressPercentage: Float,
    val isCompleted: Boolean,
)
