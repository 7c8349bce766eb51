/*
 * Suppresses repeated screen-view and screen-leave events that arrive close together. It remembers
 * the last accepted event of each kind together with the time it was seen. A new event is a
 * duplicate when it equals that event, ignoring the screen view id, and arrives at most 500 ms
 * later. Events that are not screen events always pass. State sits in plain unsynchronized fields
 * of each instance.
 */
package nl.pellatix.edition.feature.component.tracking.domain

import nl.pellatix.edition.feature.component.tracking.model.event.TrackingEvent
import nl.pellatix.edition.feature.component.tracking.model.event.isEqualToIgnoringScreenViewId
import nl.pellatix.edition.feature.component.tracking.model.event.isScreenEvent
import nl.pellatix.edition.feature.component.tracking.model.event.isScreenLeaveEvent
import nl.pellatix.edition.feature.component.tracking.model.event.isScreenViewEvent

internal class TrackingEventFilterImpl(
    private val currentMillisProvider: () -> Long,
) : TrackingEventFilter {
    companion object {
        private const val DUPLICATE_EVENT_THRESHOLD_MS = 500L
    }

    /**
     * Each field holds only accepted events, and views and leaves are tracked separately, so a
     * leave never suppresses a view.
     */
    private var lastScreenLeave: TrackingEventByTime? = null
    private var lastScreenView: TrackingEventByTime? = null

    override fun shouldFilterOutEvent(trackingEvent: TrackingEvent): Boolean {
        // A screen event that is neither a view nor a leave falls through both branches below and
        // is kept.
        if (trackingEvent.isScreenEvent().not()) return false

        var isDuplicate = false
        if (trackingEvent.isScreenViewEvent()) {
            val newEvent = TrackingEventByTime(
                trackingEvent = trackingEvent,
                timestamp = currentMillisProvider()
            )
            val lastEvent = lastScreenView
            isDuplicate = if (lastEvent != null) {
                isDuplicateEvent(newEvent, lastEvent)
            } else {
                false
            }

            // A duplicate does not refresh the stored event, so the window counts from the last
            // accepted event. For example, with views at 0, 400 and 800 ms, the 400 ms view is
            // dropped, and 800 is compared with 0, a gap of 800 ms, so it passes.
            if (isDuplicate.not()) {
                lastScreenView = newEvent
            }
        } else if (trackingEvent.isScreenLeaveEvent()) {
            val newEvent = TrackingEventByTime(
                trackingEvent = trackingEvent,
                timestamp = currentMillisProvider()
            )
            val lastEvent = lastScreenLeave
            isDuplicate = if (lastEvent != null) {
                isDuplicateEvent(newEvent, lastEvent)
            } else {
                false
            }

            if (isDuplicate.not()) {
                lastScreenLeave = newEvent
            }
        }

        return isDuplicate
    }

    private fun isDuplicateEvent(
        newEvent: TrackingEventByTime,
        lastEvent: TrackingEventByTime
    ): Boolean {
        val isEqualToLastEvent = newEvent.trackingEvent.isEqualToIgnoringScreenViewId(lastEvent.trackingEvent)

        val timeDifferenceSinceLastIdenticalEventInSeconds = newEvent.timestamp - lastEvent.timestamp
        // The comparison is inclusive and in milliseconds, despite the variable's name. A gap of
        // exactly 500 ms counts as a duplicate, while 501 ms does not.
        val isDuplicateEvent = timeDifferenceSinceLastIdenticalEventInSeconds <= DUPLICATE_EVENT_THRESHOLD_MS

        return isEqualToLastEvent && isDuplicateEvent
    }

    private data class TrackingEventByTime(
        val trackingEvent: TrackingEvent,
        val timestamp: Long
    )
}
