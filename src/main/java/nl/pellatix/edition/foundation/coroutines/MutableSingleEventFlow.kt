/*
 * Adds tryEmit to a flow whose events reach only a single collector.
 */
package nl.pellatix.edition.foundation.coroutines

import kotlinx.coroutines.flow.AbstractFlow

sealed class MutableSingleEventFlow<T : Any?> : AbstractFlow<T>(), SingleEventFlow<T> {

    /**
     * Emit new event to [SingleEventFlow].
     */
    abstract fun tryEmit(value: T)
}
