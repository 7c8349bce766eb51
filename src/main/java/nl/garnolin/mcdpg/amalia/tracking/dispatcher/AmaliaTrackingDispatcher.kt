/*
 * Sends each tracking event to every observer in the pool, looping over a copy of the list that is
 * taken at dispatch time.
 */
package nl.garnolin.mcdpg.amalia.tracking.dispatcher

class AmaliaTrackingDispatcher(
    private val observerPool: TrackingObserverPool
) {

    fun dispatch(event: MCDPGTrackingEvent) {
        logEvent(event)
        observerPool.observers.forEach {
            it.onTrackingEvent(event)
        }
    }

    private fun logEvent(event: MCDPGTrackingEvent) {
    }

    companion object;

}
