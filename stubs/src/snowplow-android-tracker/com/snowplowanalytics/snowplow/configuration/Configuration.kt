// Stand-in for the Snowplow Android tracker v2+ API (com.snowplowanalytics:snowplow-android-tracker, not served
// at those versions; 1.7.1 with its other packages is). Called members only; events stay in memory, nothing is sent.
package com.snowplowanalytics.snowplow.configuration

import com.snowplowanalytics.snowplow.network.HttpMethod
import com.snowplowanalytics.snowplow.tracker.PlatformContextRetriever
import com.snowplowanalytics.snowplow.util.TimeMeasure
import java.util.function.Function

/**
 * Configuration values handed to tracker creation; this stub only stores them, while the real
 * tracker acts on them.
 */
interface Configuration

class NetworkConfiguration(val endpoint: String, val method: HttpMethod = HttpMethod.POST) : Configuration

class SessionConfiguration(val foregroundTimeout: TimeMeasure, val backgroundTimeout: TimeMeasure) : Configuration

class FocalMeterConfiguration(val kantarEndpoint: String, val processUserId: Function<String, String>? = null) : Configuration

class TrackerConfiguration(val appId: String) : Configuration {
    val settings = mutableMapOf<String, Boolean>()
    var platformContextRetriever: PlatformContextRetriever? = null

    /**
     * Each flag only lands in settings and returns this for chaining, so no feature is switched on
     * or off here.
     */
    private fun set(name: String, value: Boolean) = apply { settings[name] = value }

    fun base64encoding(value: Boolean) = set("base64encoding", value)
    fun sessionContext(value: Boolean) = set("sessionContext", value)
    fun platformContext(value: Boolean) = set("platformContext", value)
    fun geoLocationContext(value: Boolean) = set("geoLocationContext", value)
    fun lifecycleAutotracking(value: Boolean) = set("lifecycleAutotracking", value)
    fun screenViewAutotracking(value: Boolean) = set("screenViewAutotracking", value)
    fun screenContext(value: Boolean) = set("screenContext", value)
    fun applicationContext(value: Boolean) = set("applicationContext", value)
    fun exceptionAutotracking(value: Boolean) = set("exceptionAutotracking", value)
    fun screenEngagementAutotracking(value: Boolean) = set("screenEngagementAutotracking", value)
    fun installAutotracking(value: Boolean) = set("installAutotracking", value)
    fun userAnonymisation(value: Boolean) = set("userAnonymisation", value)
    fun deepLinkContext(value: Boolean) = set("deepLinkContext", value)
}
