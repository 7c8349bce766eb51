/*
 * Immutable queue entry keyed by queueId, carrying its display title, image and premium flag.
 */
package nl.garnolin.mcdpg.amalia.audio.playback.current.model

data class CurrentAudioQueueItem(
    val queueId: String,
    val imageUrl: String,
    val title: String,
    val isPremium: Boolean,
)
