package nl.pellatix.edition.debug.tracking.data

internal data class DebugTrackingEventData(
    val eventName: String,
    val eventData: Map<*, *>,
    val timestamp: Long,
)
