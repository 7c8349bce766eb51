package nl.garnolin.mcdpg.amalia.audio.queue.model

import nl.garnolin.mcdpg.amalia.player.audio.model.AmaliaAudioPlayable

/**
 * Model for items in the queue.
 */
sealed interface AmaliaAudioQueueItem {

    /**
     * Unique identifier for this queueItem.
     */
    val queueId: String

    val imageUrl: String

    val title: String

    val isPremium: Boolean

    /**
     * A playable item.
     *
     * @param playable A playable to play for this item.
     */
    data class Playable(
        val playable: AmaliaAudioPlayable,
    ) : AmaliaAudioQueueItem {
        /**
         * Construction throws IllegalStateException when the playable has no queue id, so a
         * Playable item always has a non-null identifier.
         */
        override val queueId: String = playable.queueId
            ?: error("Playable in queue item must have a queue id - otherwise what's it doing in a queue")
        /**
         * A missing image URL or title becomes an empty string, keeping the interface's fields
         * non-null.
         */
        override val imageUrl: String = playable.imageUrl ?: ""
        override val title: String = playable.title ?: ""
        override val isPremium: Boolean = playable.isPremium
    }

    /**
     * A Podcast item.
     *
     * @param podcastId The ID of the podcast.
     * @param imageUrl The url of the cover image for the podcast.
     * @param title The title of the podcast
     * @param isPremium Whether the podcast is premium or not.
     */
    data class Podcast(
        val podcastId: String,
        override val imageUrl: String,
        override val title: String,
        override val isPremium: Boolean,
    ) : AmaliaAudioQueueItem {
        /**
         * The podcast id doubles as the queue id.
         */
        override val queueId: String = podcastId
    }
}
