/*
 * Turns podcast episode and playlist requests into lists of queue items. Each resolve method
 * fetches episodes from the repository and passes each one through mapToQueueItem.
 */
package nl.garnolin.mcdpg.amalia.audio.queue.request

import nl.garnolin.mcdpg.amalia.audio.queue.model.AmaliaAudioQueueItem
import nl.garnolin.mcdpg.amalia.ext.isPremium
import nl.garnolin.mcdpg.amalia.podcast.data.model.domain.AmaliaPodcastEpisode
import nl.garnolin.mcdpg.amalia.podcast.data.repository.AmaliaPodcastRepository

internal class AudioQueueRequestResolver(
    val repository: AmaliaPodcastRepository
) {

    suspend fun resolvePodcastEpisode(
        id: String
    ): List<AmaliaAudioQueueItem.Podcast> {
        // A null result from the repository gives an empty queue instead of an error. A non-null
        // list is mapped in its original order.
        val content = repository.getPodcastEpisodeQueue(id) ?: return emptyList()

        return content.map(::mapToQueueItem)
    }

    suspend fun resolvePodcastPlaylist(
        podcastMcId: String,
        playlistId: String
    ): List<AmaliaAudioQueueItem.Podcast> {
        val content = repository.getPodcastPlaylistQueue(
            podcastId = podcastMcId,
            playlistId = playlistId
        ) ?: return emptyList()

        return content.map(::mapToQueueItem)
    }

    fun mapToQueueItem(content: AmaliaPodcastEpisode): AmaliaAudioQueueItem.Podcast {
        // A missing image URL becomes an empty string. The premium flag comes from the episode's
        // access category through isPremium.
        return AmaliaAudioQueueItem.Podcast(
            podcastId = content.mcId,
            imageUrl = content.imageUrl ?: "",
            title = content.title,
            isPremium = content.contentAccessCategory.isPremium()
        )
    }

}
