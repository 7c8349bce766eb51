package be.pellatix.advertising.banner.base.tracking

import be.pellatix.advertising.banner.base.model.Tracking

/**
 * Hands the ad tracking events that the init config enables to the app's listener.
 */
class TrackingEventsManager(private val listener: ((AdvertisingTrackingEvent) -> Unit)?) {
    private var tracking: Tracking? = null

    fun initialise(tracking: Tracking?) {
        this.tracking = tracking
    }

    fun track(event: AdvertisingTrackingEvent) {
        if (tracking?.enabledEvents?.contains(event.name) == true) {
            listener?.invoke(event)
        }
    }
}
