/*
 * Copies nested maps and bundles into a tracking event as flat keys, and stamps events with a
 * queue time. Nested keys join their parent with an underscore, so {a: {b: 1}} becomes a_b = 1.
 */
package nl.pellatix.edition.feature.component.tracking.model.event

import android.os.Bundle

fun FirebaseTrackingEvent.copyFromMap(map: Map<*, *>?, prefixKey: String? = null) {
    if (map == null) return

    for ((key, value) in map) {
        // Null keys are skipped, and other keys use their string form.
        if (key == null) continue

        val updatingKey = prefixKey?.plus("_$key") ?: key.toString()

        when (value) {
            is Map<*, *> -> copyFromMap(value, updatingKey)
            is Bundle -> copyFromBundle(value, updatingKey)
            else -> put(updatingKey to value)
        }
    }
}

fun FirebaseTrackingEvent.copyFromBundle(data: Bundle, prefixKey: String? = null) {
    data.keySet().forEach { key ->
        if (key == null) return@forEach

        val updatingKey = prefixKey?.plus("_$key") ?: key
        val value = data.get(key)

        when (value) {
            is Map<*, *> -> copyFromMap(value, updatingKey)
            is Bundle -> copyFromBundle(value, updatingKey)
            else -> put(updatingKey to value)
        }
    }
}

fun FirebaseTrackingEvent.queuedEvent(): FirebaseTrackingEvent {
    // The key is set through put, so this throws if the event has sealed queue_timestamp.
    put("queue_timestamp" to System.currentTimeMillis())
    return this
}
