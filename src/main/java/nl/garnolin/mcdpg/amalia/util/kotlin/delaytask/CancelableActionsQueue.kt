/*
 * Declares a queue type whose Factory keeps the main and IO dispatchers handed in by Koin.
 */
package nl.garnolin.mcdpg.amalia.util.kotlin.delaytask

import kotlinx.coroutines.CoroutineDispatcher

internal class CancelableActionsQueue {

    class Factory internal constructor(
        private val mainDispatcher: CoroutineDispatcher,
        private val ioDispatcher: CoroutineDispatcher,
    )
}
