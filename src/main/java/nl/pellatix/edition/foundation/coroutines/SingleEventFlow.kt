package nl.pellatix.edition.foundation.coroutines

import kotlinx.coroutines.flow.FlowCollector

/**
 * Read-only side for consumers. An event emitted with no collector stays pending, but only the
 * latest one.
 */
sealed interface SingleEventFlow<out T : Any?> {

    /**
     * Watches the [SingleEventFlow].
     * In case there are multiple subscribers, only the first subscriber will receive the event.
     */
    suspend fun collect(collector: FlowCollector<T>)
}
