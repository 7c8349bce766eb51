package be.pellatix.tracking.base.coroutine

import kotlinx.coroutines.CoroutineDispatcher

/**
 * Because this name shadows kotlinx.coroutines.Dispatchers, the members below use the fully
 * qualified name so they do not resolve to this object.
 */
object Dispatchers {

    /**
     * Represents the Main dispatcher for coroutines in the Android environment.
     *
     * This dispatcher is used for executing coroutines on the main thread.
     */
    val main: CoroutineDispatcher = kotlinx.coroutines.Dispatchers.Main

    /**
     * Represents the IO dispatcher for coroutines in the Android environment.
     *
     * This dispatcher is used for executing coroutines in the IO threads, which is designed for
     * IO-bound tasks like network or disk operations.
     */
    val io: CoroutineDispatcher = kotlinx.coroutines.Dispatchers.IO
}
