/*
 * Keeps tracking observers in a copy-on-write list, so they can be added or removed during
 * dispatch, and readers get a snapshot.
 */
package nl.garnolin.mcdpg.amalia.tracking.dispatcher

import java.util.concurrent.CopyOnWriteArrayList

class TrackingObserverPool: MCDPGTrackingObserverPoolProvider {

    private val observerPool by lazy {
        CopyOnWriteArrayList<MCDPGTrackingObserver>()
    }

    val observers
        get() = observerPool.toList()

    override fun addObserver(observer: MCDPGTrackingObserver) {
        observerPool.add(observer)
    }

    /**
     * Returns false if the observer was not in the list, and removes only the first match if it
     * was added twice.
     */
    override fun removeObserver(observer: MCDPGTrackingObserver): Boolean {
        return observerPool.remove(observer)
    }

}
