/*
 * Delivers each emitted value once to a single collector. tryEmit marks the event pending and
 * pushes a fresh Event into a StateFlow. The collector forwards a value only when it can clear the
 * pending flag, so replays of an already delivered event are dropped.
 */
package nl.pellatix.edition.foundation.coroutines

import com.q42.tolbaaken.Tolbaaken

import java.util.concurrent.atomic.AtomicBoolean

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow

internal class SingleEventFlowImpl<T : Any?> : MutableSingleEventFlow<T>() {

    /**
     * Set to true when an [Event] is emitted, and cleared once it has been delivered to the collector.
     */
    private val isPending = AtomicBoolean(false)
    /**
     * The state starts as Event(null) with isPending false, so the initial replay to a new
     * collector is skipped. A value emitted before anyone collects stays pending and is delivered
     * when a collector subscribes.
     */
    private val stateFlow = MutableStateFlow<Event<T?>>(Event(null))

    @Suppress("UNCHECKED_CAST")
    override suspend fun collectSafely(collector: FlowCollector<T>) {
        // A second collector returns at once and never receives events.
        if (stateFlow.subscriptionCount.value > 0) {
            Tolbaaken.w("Multiple subscribers registered, but only the first one will be notified.")
            return
        }
        stateFlow.collect { event ->
            if (isPending.compareAndSet(true, false)) collector.emit(event.value as T)
        }
    }

    override fun tryEmit(value: T) {
        setPendingState(value)
        // Each new Event differs by identity, so the StateFlow emits again even when the same
        // value is repeated.
        stateFlow.tryEmit(Event(value))
    }

    private fun setPendingState(value: T) {
        if (stateFlow.value != value) {
            isPending.set(true)
        } else {
            isPending.set(false)
        }
    }
}
