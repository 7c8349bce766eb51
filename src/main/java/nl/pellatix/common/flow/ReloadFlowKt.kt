@file:JvmName("ReloadFlowKt")

package nl.pellatix.common.flow

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine

/**
 * Used for auto-reloading a flow after receiving a secondary [reloadHandle] flow event.
 * The secondary flow event acts as the trigger and the emitted values get transformed into
 * the primary [Flow].
 */
fun <T> Flow<T>.reloadWith(reloadHandle: Flow<*>): Flow<T> = combine(this, reloadHandle) { value, _ -> value }
