/*
 * Exposes track to JavaScript as a React Native native module. The incoming ReadableMap is
 * converted to a Bundle and passed to MCDPGSnowplowTrackerHandler, and failures are logged and
 * swallowed so the JavaScript call never sees them. The companion keeps a process-wide debug flag
 * set through setDebug.
 */
package com.pellatix.trackerproperties

import android.util.Log
import androidx.annotation.Keep

import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.ReadableMap

class MCDPGSnowplowTrackerModule(reactContext: ReactApplicationContext) :
    ReactContextBaseJavaModule(reactContext) {

    @ReactMethod
    @Throws(Exception::class)
    fun track(map: ReadableMap) {
        // If the map cannot be converted, nothing is tracked. Exceptions from the handler
        // are logged and the event is dropped.
        try {
            Arguments.toBundle(map)?.let {
                MCDPGSnowplowTrackerHandler.track(it)
            }
        } catch (e: Exception) {
            // The log tag is the module name from getName.
            Log.e(name, "Failed to track event", e)
        }
    }

    /**
     * JavaScript looks the module up by this exact string.
     */
    override fun getName(): String {
        return "MCDPGSnowplowTrackerModule"
    }

    @Keep
    companion object {
        private var sIsDebug = false
        fun setDebug(isDebug: Boolean) {
            sIsDebug = isDebug
        }
    }
}
