/*
 * Holds the dispatchers in one place; Default and IO are reassignable vars, so callers get
 * whatever value is current when they read them.
 */
package nl.pellatix.edition.foundation.coroutines

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

object Coroutines {
    var Default: CoroutineDispatcher = Dispatchers.Default
    var IO: CoroutineDispatcher = Dispatchers.IO
    val mainImmediate: CoroutineDispatcher get() = Dispatchers.Main.immediate
}
