/*
 * Contract for tracking through a scope event. The scope is set once and its fields are attached
 * to later events, and scope is required by default.
 */
package nl.pellatix.edition.feature.component.tracking.domain

import nl.pellatix.edition.feature.component.tracking.model.event.FirebaseTrackingEvent
import nl.pellatix.edition.feature.component.tracking.model.event.TrackingEvent

interface TrackingDelegate {
    fun isScoped(): Boolean
    fun setScope(scope: FirebaseTrackingEvent)
    fun updatePageViewId(pageViewId: String)
    fun track(trackingEvent: TrackingEvent, requiredScope: Boolean = true)
}
