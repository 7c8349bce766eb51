package nl.pellatix.edition.foundation.coroutines

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Creates a [MutableSingleEventFlow] to represent an update event.
 */
fun <T : Any?> mutableSingleEventFlow(): MutableSingleEventFlow<T> = SingleEventFlowImpl()

/**
 * Triggers the [SingleEventFlow] to emit an event.
 */
fun MutableSingleEventFlow<Unit>.trigger() = tryEmit(Unit)

/**
 * Converts a [SingleEventFlow] to [Flow].
 */
fun <T : Any?> SingleEventFlow<T>.asFlow(): Flow<T> {
    // Each collection of the returned Flow subscribes anew and counts as a subscriber.
    return flow {
        collect { emit(it) }
    }
}
