package nl.pellatix.common.kotlin.flow

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine

/**
 * Re-emits the latest value of this flow whenever [reloadHandle] emits. See [ReloadFlow].
 */
fun <T> Flow<T>.reloadWith(reloadHandle: Flow<*>): Flow<T> =
    combine(this, reloadHandle) { value, _ -> value }
