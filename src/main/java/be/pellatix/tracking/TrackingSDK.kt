/*
 * Owns at most one SnowplowManager, built by the injected SnowplowInitializer from the first
 * Snowplow entry in the tracking configs, and routes tracking and context building through it. The
 * constructor builds the manager right away, and onUpdateConfig replaces it from a new config
 * list. When no Snowplow config is present, the manager is null, so track does nothing and
 * buildContext returns null.
 */
package be.pellatix.tracking

import android.content.Context

import be.pellatix.tracking.base.model.TrackingEvent
import be.pellatix.tracking.config.AbTestsProvider
import be.pellatix.tracking.config.InitConfigType
import be.pellatix.tracking.config.TrackingConfig
import be.pellatix.tracking.consent.ConsentReader
import be.pellatix.tracking.snowplow.SnowplowInitializer
import be.pellatix.tracking.snowplow.SnowplowManager
import be.pellatix.tracking.util.AppSetIdProvider

class TrackingSDK(
  val applicationContext: Context,
  trackingConfigs: List<TrackingConfig>,
  val advertisingIdProvider: AdvertisingIdProvider?,
  val responseListener: TrackingResponseListener?,
  val appSetIdProvider: AppSetIdProvider,
  val abTestsProvider: AbTestsProvider?,
  val consentReader: ConsentReader,
  initConfigType: InitConfigType,
  val snowPlowInitializer: SnowplowInitializer = SnowplowInitializer()
) {

  var snowplow: SnowplowManager? = null

  /**
   * The init block runs after the constructor properties are assigned, so snowPlowInitializer and
   * the providers are set before createSnowplowManager uses them.
   */
  init {
    snowplow = createSnowplowManager(
      initConfigType,
      trackingConfigs
    )
  }

  // Only the first Snowplow config yields a manager; without one there is none.
  fun createSnowplowManager(
    initConfigType: InitConfigType,
    configs: List<TrackingConfig>
  ): SnowplowManager? =
    configs.firstOrNull { it is TrackingConfig.Snowplow }?.run {
      // The cast holds because firstOrNull only matched a TrackingConfig.Snowplow, and any other
      // config types in the list are ignored.
      snowPlowInitializer.init(
        applicationContext,
        this as TrackingConfig.Snowplow,
        consentReader,
        appSetIdProvider,
        advertisingIdProvider,
        abTestsProvider,
        responseListener,
        initConfigType
      )
    }

  internal fun onUpdateConfig(
    initConfigType: InitConfigType,
    newConfigs: List<TrackingConfig>
  ) {

    // The new manager replaces the old one outright, becoming null when newConfigs holds no
    // Snowplow entry.
    snowplow = createSnowplowManager(
      initConfigType,
      newConfigs
    )
  }

  fun track(event: TrackingEvent) {
    // The same manager converts the event and sends it, so both steps use one configuration, and
    // with no manager the event is dropped.
    snowplow?.let { it.track(it.createSnowplowEvent(event)) }
  }

  /**
   * Returns null when there is no manager, and otherwise whatever the manager builds from the
   * parameters.
   */
  internal fun buildContext(parameters: Map<String, Any?>): String? =
    snowplow?.buildContext(parameters)

  companion object Factory {

    // Passes every argument by position and leaves snowPlowInitializer at its default, so each
    // instance made here gets a new SnowplowInitializer.
    fun create(
      applicationContext: Context,
      trackingConfigs: List<TrackingConfig>,
      advertisingIdProvider: AdvertisingIdProvider?,
      responseListener: TrackingResponseListener?,
      appSetIdProvider: AppSetIdProvider,
      abTestsProvider: AbTestsProvider?,
      consentReader: ConsentReader,
      initConfigType: InitConfigType
    ) = TrackingSDK(
      applicationContext,
      trackingConfigs,
      advertisingIdProvider,
      responseListener,
      appSetIdProvider,
      abTestsProvider,
      consentReader,
      initConfigType
    )
  }
}
