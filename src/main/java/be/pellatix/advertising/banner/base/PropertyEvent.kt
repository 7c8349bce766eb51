/*
 * Connects native views to React Native events. propertyCallback sends a named event, tagged with
 * the view's id, through RCTEventEmitter. exportedProperties builds the map React Native reads to
 * register those names as bubbling events.
 */
package be.pellatix.advertising.banner.base

import android.content.Context
import android.view.View

import com.facebook.react.bridge.ReactContext
import com.facebook.react.bridge.WritableMap
import com.facebook.react.uimanager.events.RCTEventEmitter

internal object PropertyEvent {
    fun propertyCallback(name: String, view: View, data: WritableMap?) {
        val reactContext = view.context
        // Views whose context is not a ReactContext drop the event silently.
        if (reactContext is ReactContext) {
            reactContext.getJSModule(RCTEventEmitter::class.java).receiveEvent(view.id, name, data)
        }
    }

    fun exportedProperties(events: List<String>): Map<String, Any> {
        val map = hashMapOf<String, String>()
        events.map { map[it] = it }
        return exportedProperties(map)
    }

    private fun exportedProperties(events: Map<String, String>): Map<String, Any> {
        val map = hashMapOf<String, Any>()
        // For example, "onEvent" becomes {"onEvent": {"phasedRegistrationNames": {"bubbled":
        // "onEvent"}}}.
        events.entries.forEach { entry ->
            map[entry.key] = hashMapOf("phasedRegistrationNames" to hashMapOf("bubbled" to entry.value))
        }
        return map.toMutableMap()
    }
}
