/*
 * In-memory, newest-first event list exposed to observers as a read-only StateFlow.
 */
package nl.pellatix.edition.debug.tracking.data

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update

internal class DebugTrackingEventDataSource {

    private val _events = MutableStateFlow(emptyList<DebugTrackingEventData>())
    val events: StateFlow<List<DebugTrackingEventData>> = _events

    fun add(event: DebugTrackingEventData) {
        // update retries on contention, so concurrent adds never drop an event; the list has no
        // size limit.
        _events.update { listOf(event) + it }
    }

    fun clear() {
        _events.value = emptyList()
    }
}
