/*
 * Works out where the shared player's current owner sits in the queue held by
 * AmaliaAudioQueueHolder, and which item comes after it. Each index is recomputed on every read
 * from the holder's latest list and the current owner, so nothing is cached. currentItemIndexFlow
 * runs the same lookup again whenever either source emits. Throughout, -1 means the owner is not
 * in the queue.
 */
package nl.garnolin.mcdpg.amalia.audio.queue

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import nl.garnolin.mcdpg.amalia.audio.queue.model.AmaliaAudioQueueItem
import nl.garnolin.mcdpg.amalia.player.audio.model.AmaliaAudioPlayable
import nl.garnolin.mcdpg.amalia.player.audio.model.AmaliaAudioPlaybackType
import nl.garnolin.mcdpg.amalia.player.audio.model.MCDPGAudioPlayerPlaybackMode
import nl.garnolin.mcdpg.amalia.player.audio.player.audio.currentowner.AmaliaAudioSharedPlayerOwnerHolder

internal class AmaliaAudioQueueCalculator(
    private val queueHolder: AmaliaAudioQueueHolder,
    private val audioSharedPlayerOwnerHolder: AmaliaAudioSharedPlayerOwnerHolder,
) {
    val queueFlow: StateFlow<List<AmaliaAudioQueueItem>> = queueHolder.queueFlow

    /**
     * The emitted values are discarded. Each emission only triggers a fresh read of
     * currentItemIndex, so the same index can be emitted more than once.
     */
    val currentItemIndexFlow: Flow<Int> = combine(audioSharedPlayerOwnerHolder.currentOwnerFlow, queueFlow) { _, _ ->
        currentItemIndex
    }

    fun getCurrentPlayerPlaybackMode(): MCDPGAudioPlayerPlaybackMode? {
        return audioSharedPlayerOwnerHolder.currentOwner?.trackingParameters?.playbackMode
    }

    fun getNextItem() = getItemAt(getNextItemIndex())

    fun getItemAt(index: Int) = queue.getOrNull(index)

    /**
     * When the owner is not found (current is -1), the next index is 0, so a non-empty queue
     * yields its first item. With size 3 and current 2, index 3 is out of range and -1 is
     * returned.
     */
    fun getNextItemIndex(): Int {
        val nextIndex = currentItemIndex + 1
        val exists = nextIndex >= 0 && nextIndex < queue.size
        return if (exists) nextIndex else -1
    }

    fun getItemIndex(playable: AmaliaAudioPlayable?): Int {
        playable ?: return -1
        val podcastGuid = playable.queueId ?: return -1

        // A match needs both the same queueId and the same playback type, and every Podcast item
        // counts as type Podcast. If there are duplicates, the first match wins.
        return queue.indexOfFirst { item ->
            val currentPlaybackType = when (item) {
                is AmaliaAudioQueueItem.Podcast -> AmaliaAudioPlaybackType.Podcast
                is AmaliaAudioQueueItem.Playable -> item.playable.type
            }
            playable.type == currentPlaybackType && podcastGuid == item.queueId
        }
    }

    val currentItemIndex: Int
        get() = getItemIndex(audioSharedPlayerOwnerHolder.currentOwner)

    val queue: List<AmaliaAudioQueueItem>
        get() = queueHolder.get()
}
