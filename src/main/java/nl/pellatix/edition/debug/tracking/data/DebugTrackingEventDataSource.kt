package nl.pellatix.edition.debug.tracking.data

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

internal class DebugTrackingEventDataSource {

    private val _events = MutableStateFlow(emptyList<DebugTrackingEventData>())
    val events: StateFlow<List<DebugTrackingEventData>> = _events

    fun add(event: DebugTrackingEventData) {
        // A new list replaces the old one so the StateFlow emits a changed value. The newest event
        // is at index 0.
        _events.value = listOf(event) + _events.value
    }

    fun clear() {
        _events.value = emptyList()
    }
}
