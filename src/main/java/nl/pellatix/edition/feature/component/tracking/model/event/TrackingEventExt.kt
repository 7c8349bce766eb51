/*
 * Classifies tracking events by their event value and compares them while ignoring one key. Any
 * TrackingEvent that is not a FirebaseTrackingEvent is never a screen event.
 */
package nl.pellatix.edition.feature.component.tracking.model.event

fun TrackingEvent.isScreenViewEvent(): Boolean {
    if (this !is FirebaseTrackingEvent) return false

    // dataMap turns values into strings, so only a string-form match counts.
    return dataMap().keys.contains("event") && dataMap()["event"] == "screen_info"
}

fun TrackingEvent.isScreenLeaveEvent(): Boolean {
    if (this !is FirebaseTrackingEvent) return false

    return dataMap().keys.contains("event") && dataMap()["event"] == "article_leave"
}

fun TrackingEvent.isScreenEvent(): Boolean {
    return this.isScreenViewEvent() || this.isScreenLeaveEvent()
}

fun TrackingEvent.isEqualToIgnoringScreenViewId(other: TrackingEvent): Boolean {
    return isEqualToIgnoringEventValue(this, other, "pageViewId")
}

/**
 * For two Firebase events, compares string-form data maps without valueToIgnore; otherwise falls
 * back to equals.
 */
private fun isEqualToIgnoringEventValue(
    current: TrackingEvent,
    other: TrackingEvent,
    valueToIgnore: String
): Boolean {
    return if (current is FirebaseTrackingEvent && other is FirebaseTrackingEvent) {
        current
            .dataMap()
            .filterNot { it.key == valueToIgnore } == other
            .dataMap()
            .filterNot { it.key == valueToIgnore }
    } else {
        current == other
    }
}
