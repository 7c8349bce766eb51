/*
 * One recorded tracking event: its name, string-valued data and timestamp.
 */
package nl.pellatix.edition.debug.tracking.domain

public data class DebugTrackingEvent(
    val eventName: String,
    val data: Map<String, String>,
    val timestamp: Long,
)
