/*
 * Forwards tracking events from the video SDK's shared observer pool to the app's
 * AnalyticsDispatcher. init registers this instance with the pool and destroy removes it again,
 * returning the pool's result of that removal. While the observer is registered, each event is
 * passed on as its name and parameters through trackAmaliaSDK.
 */
package nl.pellatix.edition.integration

import nl.garnolin.mcdpg.amalia.tracking.dispatcher.MCDPGTrackingEvent
import nl.garnolin.mcdpg.amalia.tracking.dispatcher.MCDPGTrackingObserver
import nl.garnolin.mcdpg.amalia.tracking.dispatcher.MCDPGTrackingObserverPoolProvider
import nl.pellatix.edition.feature.component.tracking.domain.AnalyticsDispatcher
import unnamed.trackAmaliaSDK

class AmaliaTrackingObserver(
    private val analyticsDispatcher: AnalyticsDispatcher,
) : MCDPGTrackingObserver {

    fun init() {
        MCDPGTrackingObserverPoolProvider.instance.addObserver(this)
    }

    fun destroy(): Boolean {
        return MCDPGTrackingObserverPoolProvider.instance.removeObserver(this)
    }

    override fun onTrackingEvent(event: MCDPGTrackingEvent) {
        analyticsDispatcher.trackAmaliaSDK(
            event.name,
            event.parameters
        )
    }
}
