package be.pellatix.tracking

import be.pellatix.tracking.base.model.TrackingResponse

/**
 * Receives what the tracking SDK reports: initialisation, consent changes, tracked events and failures.
 */
interface TrackingResponseListener {
    fun onEvent(event: TrackingResponse)
}
