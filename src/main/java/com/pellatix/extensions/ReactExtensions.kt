/*
 * Turns player values into React Native bridge values. put picks a conversion by the value's
 * runtime type. Production info, errors and intervals become nested maps, a track selection
 * becomes an array, and anything unknown becomes its toString text.
 */
package com.pellatix.extensions

import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.WritableArray
import com.facebook.react.bridge.WritableMap
import com.pellatix.model.ProductionInfo
import com.pellatix.videoplayer.ReactExoplayerView
import com.pellatix.videoplayer.events.VideoPlayerEventListener
import com.pellatix.videoplayer.exception.PlayerError
import com.pellatix.videoplayer.tracks.TrackSelection

/**
 * The view's current production info.
 */
fun ReactExoplayerView.toInfo(): ProductionInfo = ProductionInfo(this)

/**
 * The tracks as a JS array of { index, trackName } maps, in the order of formats.
 */
fun TrackSelection.toMap(): WritableArray {
    // Each entry's index is its position in formats; for example, two formats give
    // [{index:0,...},{index:1,...}].
    val array = Arguments.createArray()
    formats.forEachIndexed { index, info ->
        val map = Arguments.createMap()
        map.putInt("index", index)
        map.putString("trackName", info.trackName)
        array.pushMap(map)
    }
    return array
}

/**
 * Puts an event parameter under key, converting the player's types to JS values.
 */
fun WritableMap.put(key: String, value: Any?) {
    // The order of branches matters: Int comes before Number, so 3 is put as an int while 3L
    // becomes the double 3.0.
    when (value) {
        null -> putNull(key)
        is String -> putString(key, value)
        is Boolean -> putBoolean(key, value)
        is Int -> putInt(key, value)
        is Number -> putDouble(key, value.toDouble())
        is ProductionInfo -> putMap(key, value.toMap())
        is TrackSelection -> putArray(key, value.toMap())
        is PlayerError -> putMap(key, Arguments.createMap().apply {
            putInt("code", value.getCode())
            // The name is sent through toString, whatever its type.
            putString("name", value.name.toString())
            putString("message", value.message)
        })
        is VideoPlayerEventListener.Interval -> putMap(key, Arguments.createMap().apply {
            // Each time is sent as its seconds value converted to a double; the buffered
            // percentage below stays an int.
            putDouble("position", value.position.seconds.toDouble())
            putDouble("duration", value.duration.seconds.toDouble())
            putDouble("adPosition", value.adPosition.seconds.toDouble())
            putDouble("adDuration", value.adDuration.seconds.toDouble())
            putDouble("bufferedPosition", value.bufferedPosition.seconds.toDouble())
            putInt("bufferedPercentage", value.bufferedPercentage)
        })
        is WritableMap -> putMap(key, value)
        is WritableArray -> putArray(key, value)
        else -> putString(key, value.toString())
    }
}
