/*
 * A native module registered with JS as "RNPellatixVideoManager" that controls every player
 * through the ExoplayerFactory singleton and relays events to JS. Each player command is posted to
 * the current activity's UI thread. When there is no current activity, the command is dropped
 * silently. sendEvent copies the map from JS into a native map and emits it through
 * RCTDeviceEventEmitter.
 */
package com.pellatix

import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.ReadableMap
import com.facebook.react.bridge.WritableMap
import com.facebook.react.bridge.WritableNativeMap
import com.facebook.react.modules.core.DeviceEventManagerModule
import com.pellatix.videoplayer.ExoplayerFactory

class RNPellatixVideoJavaModule(private val reactContext: ReactApplicationContext) :
    ReactContextBaseJavaModule(reactContext) {

    override fun getName(): String {
        return "RNPellatixVideoManager"
    }

    @ReactMethod
    fun reset() {
        // With no attached activity there is no UI thread to post to, so the reset is skipped
        // without error.
        if (reactContext.currentActivity == null) {
            return
        }
        reactContext.currentActivity!!.runOnUiThread {
            val exoPlayerFactory = ExoplayerFactory.getInstance(reactContext)
            exoPlayerFactory.reset()
        }
    }

    @ReactMethod
    fun sendEvent(eventName: String, map: ReadableMap) {
        // The incoming ReadableMap is merged into a new WritableNativeMap so it can be passed to
        // emit.
        val event = WritableNativeMap()
        event.merge(map)
        sendEvent(reactContext, eventName, event)
    }

    private fun sendEvent(
        reactContext: ReactContext,
        eventName: String,
        params: WritableMap?
    ) {
        reactContext
            .getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter::class.java)
            .emit(eventName, params)
    }


    /**
     * Has the same effect as setPlaybackStateForAllVideos(false).
     */
    @ReactMethod
    fun pauseAll() {
        if (reactContext.currentActivity == null) {
            return
        }
        reactContext.currentActivity!!.runOnUiThread {
            val exoPlayerFactory = ExoplayerFactory.getInstance(reactContext)
            exoPlayerFactory.setPlaybackStateOnAllPlayers(false)
        }
    }


    @ReactMethod
    fun setPlaybackStateForAllVideos(value: Boolean) {
        // The same null-activity guard applies, so a call made while no activity is attached
        // changes nothing.
        if (reactContext.currentActivity == null) {
            return
        }
        reactContext.currentActivity!!.runOnUiThread {
            val exoPlayerFactory = ExoplayerFactory.getInstance(reactContext)
            exoPlayerFactory.setPlaybackStateOnAllPlayers(value)
        }
    }
}
