/*
 * Checks a tracking event's parameters against Firebase Analytics limits and returns the first
 * broken rule as a FirebaseEventLimit, or Valid.
 */
@file:JvmName("FirebaseEventLimitKt")

package nl.pellatix.edition.feature.component.tracking.domain.tracker.analytics.utils

import nl.pellatix.edition.feature.component.tracking.domain.tracker.analytics.utils.FirebaseEventLimit.Invalid
import nl.pellatix.edition.feature.component.tracking.domain.tracker.analytics.utils.FirebaseEventLimit.Valid
import nl.pellatix.edition.feature.component.tracking.model.event.FirebaseTrackingEvent

// Firebase Analytics event limits
internal const val MAX_PARAMETERS_TO_EVENT = 25
internal const val MAX_EVENT_NAME_LENGTH = 40
internal const val MAX_EVENT_VALUE_LENGTH = 100

internal fun FirebaseTrackingEvent.checkEventIsWithinLimits(): FirebaseEventLimit {
    // A null value counts as length 0, so it never fails the value check.
    fun isOutOfLimit(value: String?) = (value?.length ?: 0) > MAX_EVENT_VALUE_LENGTH
    val dataMap = dataMap()
    val eventName = dataMap["event"]
    // Checks run in this order and the first match wins; for example a 45-character event name
    // with 30 parameters reports EventNameLength.
    return when {
        eventName.isNullOrEmpty() -> Invalid.EventUnknown(dataMap = dataMap)
        eventName.length > MAX_EVENT_NAME_LENGTH -> Invalid.EventNameLength(eventName, dataMap = dataMap)
        // The event entry itself is in the map, so it counts toward the 25 parameters.
        dataMap.size > MAX_PARAMETERS_TO_EVENT -> Invalid.EventParametersLimit(eventName, dataMap = dataMap)
        dataMap.entries.any { (key, _) -> key.length > MAX_EVENT_NAME_LENGTH } -> Invalid.EventParameterNameLength(eventName, dataMap = dataMap)
        dataMap.any { (_, value) -> isOutOfLimit(value) } -> Invalid.EventParameterValueLength(eventName, dataMap = dataMap)
        else -> Valid
    }
}
