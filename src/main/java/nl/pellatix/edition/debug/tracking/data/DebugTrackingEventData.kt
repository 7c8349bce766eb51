/*
 * Stored event: name, non-null string values and epoch-millisecond timestamp.
 */
package nl.pellatix.edition.debug.tracking.data

internal data class DebugTrackingEventData(
    val eventName: String,
    val eventData: Map<String, String>,
    val timestamp: Long,
)
