/*
 * Fans each tracking event out to every registered observer, in registration order, through one
 * lazily created shared dispatcher.
 */
package nl.garnolin.mcdpg.amalia.tracking.dispatcher

import java.util.concurrent.CopyOnWriteArrayList

internal class MCDPGTrackingDispatcher {

    /**
     * Copy-on-write: dispatch iterates a snapshot, so observers added or removed mid-dispatch only
     * see later events.
     */
    private val observers: CopyOnWriteArrayList<MCDPGTrackingObserver> by lazy { CopyOnWriteArrayList<MCDPGTrackingObserver>() }

    fun addObserver(observer: MCDPGTrackingObserver) {
        observers.add(observer)
    }

    fun removeObserver(observer: MCDPGTrackingObserver): Boolean = observers.remove(observer)

    fun dispatch(event: MCDPGTrackingEvent) {
        logEvent(event)
        observers.forEach { it.onTrackingEvent(event) }
    }

    private fun logEvent(@Suppress("UNUSED_PARAMETER") event: MCDPGTrackingEvent) {
    }

    companion object {
        /**
         * Singleton pattern implementation
         */
        @Volatile
        private var sharedInstance: MCDPGTrackingDispatcher? = null
        /**
         * Double-checked locking on the volatile field creates at most one instance, even under
         * concurrent first access.
         */
        val instance: MCDPGTrackingDispatcher
            get() = sharedInstance ?: synchronized(this) {
                sharedInstance ?: MCDPGTrackingDispatcher().also { sharedInstance = it }
            }
    }
}
