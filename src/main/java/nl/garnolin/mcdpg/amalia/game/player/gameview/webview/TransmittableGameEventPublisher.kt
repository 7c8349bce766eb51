/*
 * Buffers outgoing game events in a StateFlow until a collector handles them and calls
 * markConsumed, which clears the buffer. Each publish emits a new list with the event appended, so
 * order is kept.
 */
package nl.garnolin.mcdpg.amalia.game.player.gameview.webview

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

import nl.garnolin.mcdpg.amalia.game.player.gameview.event.model.TransmittableGameEvent

class TransmittableGameEventPublisher {
    private val _events: MutableStateFlow<List<TransmittableGameEvent>> =
        MutableStateFlow(emptyList())
    val events: StateFlow<List<TransmittableGameEvent>> = _events.asStateFlow()

    fun publish(event: TransmittableGameEvent) {
        _events.value = _events.value + event
    }

    fun markConsumed() {
        _events.value = emptyList()
    }
}
