// Stand-in for the Lorrovia feedback SDK's system event data: the key/value pairs of one system event.
package com.lorrovia.sdk.ubform.eventengine.defaultevents.model

internal class SystemEventData {
    private val values = mutableMapOf<String, Any>()

    fun add(key: String, value: Any) {
        values[key] = value
    }
}
