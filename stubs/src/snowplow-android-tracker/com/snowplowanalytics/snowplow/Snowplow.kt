// Stand-in for the Snowplow Android tracker v2+ API (com.snowplowanalytics:snowplow-android-tracker, not served
// at those versions; 1.7.1 with its other packages is). Called members only; events stay in memory, nothing is sent.
package com.snowplowanalytics.snowplow

import android.content.Context
import com.snowplowanalytics.snowplow.configuration.Configuration
import com.snowplowanalytics.snowplow.configuration.NetworkConfiguration
import com.snowplowanalytics.snowplow.configuration.TrackerConfiguration
import com.snowplowanalytics.snowplow.controller.TrackerController

object Snowplow {
    private val trackers = mutableMapOf<String, TrackerController>()

    /** The tracker created under [namespace], if any. */
    fun getTracker(namespace: String): TrackerController? = trackers[namespace]

    fun createTracker(
        context: Context,
        namespace: String,
        network: NetworkConfiguration,
        vararg configurations: Configuration,
    ): TrackerController {
        val trackerConfiguration = configurations.filterIsInstance<TrackerConfiguration>().firstOrNull()
        return TrackerController(namespace, network, trackerConfiguration?.appId.orEmpty())
            .also { trackers[namespace] = it }
    }
}
