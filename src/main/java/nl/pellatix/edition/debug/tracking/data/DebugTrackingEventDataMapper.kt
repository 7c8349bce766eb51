/*
 * Maps a stored event to the domain model field by field, renaming eventData to data.
 */
package nl.pellatix.edition.debug.tracking.data

import nl.pellatix.edition.debug.tracking.domain.DebugTrackingEvent

internal fun DebugTrackingEventData.toModel(): DebugTrackingEvent {
    return DebugTrackingEvent(
        eventName = this.eventName,
        data = this.eventData,
        timestamp = this.timestamp
    )
}
