package nl.garnolin.mcdpg.amalia.tracking.dispatcher

/**
 * Implemented by the app to receive the SDK's tracking events; registered with
 * [MCDPGTrackingObserverPoolProvider].
 */
interface MCDPGTrackingObserver {
    fun onTrackingEvent(event: MCDPGTrackingEvent)
}
