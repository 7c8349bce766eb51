/*
 * Builds the Snowplow library objects for SnowplowInitializer: network, tracker, session and focal
 * meter configurations, a platform context retriever, and the tracker itself. Each method only
 * maps plain values to a library constructor or call, so the configuration flags themselves are
 * applied in SnowplowInitializer.
 */
package be.pellatix.tracking.snowplow

import android.content.Context

import com.snowplowanalytics.snowplow.Snowplow
import com.snowplowanalytics.snowplow.configuration.Configuration
import com.snowplowanalytics.snowplow.configuration.FocalMeterConfiguration
import com.snowplowanalytics.snowplow.configuration.NetworkConfiguration
import com.snowplowanalytics.snowplow.configuration.SessionConfiguration
import com.snowplowanalytics.snowplow.configuration.TrackerConfiguration
import com.snowplowanalytics.snowplow.network.HttpMethod
import com.snowplowanalytics.snowplow.tracker.PlatformContextRetriever
import com.snowplowanalytics.snowplow.util.TimeMeasure

import java.util.concurrent.TimeUnit
import java.util.function.Function

object SnowplowInstancesFactory {

  /**
   * Every tracker built here sends its events with POST.
   */
  fun createNetworkConfiguration(endpoint: String) = NetworkConfiguration(
    endpoint,
    HttpMethod.POST
  )

  fun createTrackerConfiguration(appId: String) = TrackerConfiguration(appId)

  /**
   * Whole minutes become TimeMeasure values, so 30 and 60 give 30 and 60 minutes. Negative values
   * are passed on unchanged.
   */
  fun createSessionConfiguration(
    foregroundTimeoutInMinutes: Int,
    backgroundTimeoutInMinutes: Int
  ) = SessionConfiguration(
    TimeMeasure(foregroundTimeoutInMinutes.toLong(), TimeUnit.MINUTES),
    TimeMeasure(backgroundTimeoutInMinutes.toLong(), TimeUnit.MINUTES),
  )

  fun createPlatformContextRetriever() = PlatformContextRetriever()

  /**
   * processUserId is the hashing function from SnowplowInitializer, which maps a user id to a hex
   * digest.
   */
  fun createFocalMeterConfigurationFactory(
    kantarEndpoint: String,
    processUserId: Function<String, String>
  ) = FocalMeterConfiguration(kantarEndpoint, processUserId)

  /**
   * The array is spread into the library's vararg, so its order is the order in which the
   * configurations are passed.
   */
  fun createTracker(
    context: Context,
    namespace: String,
    network: NetworkConfiguration,
    config: Array<out Configuration>
  ) = Snowplow.createTracker(context, namespace, network, *config)
}
