package nl.garnolin.mcdpg.amalia.audio.queue.request

import nl.garnolin.mcdpg.amalia.audio.queue.model.AmaliaAudioQueueItem

/**
 * Items sets the queue as given. The podcast requests are resolved first and then put behind the
 * requested playable.
 */
public sealed interface AmaliaAudioQueueRequest {
    public companion object {
        /**
         * A request to clear the current queue.
         */
        public val Clear: Items = Items(items = emptyList())
    }

    /**
     * Creates a request from queue items.
     */
    public data class Items(
        public val items: List<AmaliaAudioQueueItem>
    ) : AmaliaAudioQueueRequest

    /**
     * Creates a request to fill the queue from a podcast episode.
     *
     * @param episodeId the episode id.
     */
    public data class PodcastEpisode(
        public val episodeId: String
    ) : AmaliaAudioQueueRequest

    /**
     * Creates a request to fill the queue from a podcast playlist.
     *
     * @param episodeId the episode id.
     * @param playlistId the playlist id.
     */
    public data class PodcastPlaylist(
        public val episodeId: String,
        public val playlistId: String
    ) : AmaliaAudioQueueRequest
}
