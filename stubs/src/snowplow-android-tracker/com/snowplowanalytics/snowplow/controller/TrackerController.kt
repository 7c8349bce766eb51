// Stand-in for the Snowplow Android tracker v2+ API (com.snowplowanalytics:snowplow-android-tracker, not served
// at those versions; 1.7.1 with its other packages is). Called members only; events stay in memory, nothing is sent.
package com.snowplowanalytics.snowplow.controller

import com.snowplowanalytics.snowplow.configuration.NetworkConfiguration
import com.snowplowanalytics.snowplow.event.Event

class TrackerController(val namespace: String, val network: NetworkConfiguration, appId: String) {
    var appId: String = appId
        private set

    /** The events tracked, in order, each with the app id it was tracked under. */
    val trackedEvents = mutableListOf<Pair<String, Event>>()

    fun setAppId(appId: String) {
        this.appId = appId
    }

    /** False once paused: a paused tracker tracks nothing. */
    var isTracking: Boolean = true
        private set

    fun pause() {
        isTracking = false
    }

    fun track(event: Event) {
        if (isTracking) trackedEvents.add(appId to event)
    }
}
