/*
 * Contract for building the default set of parameters attached to tracking events.
 */
package nl.pellatix.edition.feature.component.tracking.domain.tracker.analytics

import nl.pellatix.edition.feature.component.tracking.model.event.FirebaseTrackingEvent

interface EventFactory {
    fun defaultTrackingBundle(): FirebaseTrackingEvent
}
