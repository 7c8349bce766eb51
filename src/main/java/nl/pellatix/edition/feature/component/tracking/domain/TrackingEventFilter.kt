/*
 * Contract that decides whether an event should be dropped before tracking; true means drop it.
 */
package nl.pellatix.edition.feature.component.tracking.domain

import nl.pellatix.edition.feature.component.tracking.model.event.TrackingEvent

interface TrackingEventFilter {
    fun shouldFilterOutEvent(trackingEvent: TrackingEvent): Boolean
}
