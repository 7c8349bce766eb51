/*
 * Holds the current audio queue as a single StateFlow value, so get() and collectors of queueFlow
 * see the same list.
 */
package nl.garnolin.mcdpg.amalia.audio.queue

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import nl.garnolin.mcdpg.amalia.audio.queue.model.AmaliaAudioQueueItem

internal class AmaliaAudioQueueHolder {
    private val queueFlowMutable = MutableStateFlow<List<AmaliaAudioQueueItem>>(emptyList())
    val queueFlow: StateFlow<List<AmaliaAudioQueueItem>> = queueFlowMutable.asStateFlow()

    /**
     * Replaces the whole list. Assigning a list equal to the current one sends collectors no new
     * emission, because StateFlow conflates equal values.
     */
    fun set(newQueue: List<AmaliaAudioQueueItem>) {
        queueFlowMutable.value = newQueue
    }

    fun get(): List<AmaliaAudioQueueItem> {
        return queueFlowMutable.value
    }
}
