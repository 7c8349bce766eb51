package nl.garnolin.mcdpg.amalia.util.delay

import kotlinx.coroutines.CoroutineDispatcher

/**
 * Holds no state of its own; only Factory keeps dispatchers.
 */
class CancelableActionsQueue {

    /**
     * Holds the dispatchers used for a [CancelableActionsQueue].
     */
    class Factory(
        private val mainDispatcher: CoroutineDispatcher,
        private val ioDispatcher: CoroutineDispatcher,
    )
}
