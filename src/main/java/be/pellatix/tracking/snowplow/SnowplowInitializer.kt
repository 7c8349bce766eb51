/*
 * Builds a Snowplow tracker from a TrackingConfig.Snowplow and wraps it in a SnowplowManager. init
 * asks SnowplowInstancesFactory for network, tracker and session configurations, plus a focal
 * meter configuration when enabled. It attaches an advertising-id retriever when a provider is
 * given, creates the tracker, and passes it to the manager with consent, device context, A/B tests
 * and the response listener. The focal meter gets a function that SHA-256 hashes the app set id,
 * or the Snowplow user id when there is none.
 */
package be.pellatix.tracking.snowplow

import android.content.Context

import be.pellatix.tracking.AdvertisingIdProvider
import be.pellatix.tracking.TrackingResponseListener
import be.pellatix.tracking.base.device.DeviceInfo
import be.pellatix.tracking.config.AbTestsProvider
import be.pellatix.tracking.config.InitConfigType
import be.pellatix.tracking.config.TrackingConfig
import be.pellatix.tracking.consent.ConsentReader
import be.pellatix.tracking.deviceContext.DeviceContextFactory
import be.pellatix.tracking.util.AppSetIdProvider

/**
 * Each collaborator has a default; the default deviceContextFactory is built from the same
 * deviceInfo instance passed here.
 */
class SnowplowInitializer(
  private val snowplowInstancesFactory: SnowplowInstancesFactory = SnowplowInstancesFactory,
  private val messageDigestFactory: MessageDigestFactory = MessageDigestFactory,
  private val deviceInfo: DeviceInfo = DeviceInfo(),
  private val deviceContextFactory: DeviceContextFactory = DeviceContextFactory(deviceInfo)
) {

  fun init(
    context: Context,
    config: TrackingConfig.Snowplow,
    consentReader: ConsentReader,
    appSetIdProvider: AppSetIdProvider,
    adIdProvider: AdvertisingIdProvider?,
    abTestsProvider: AbTestsProvider?,
    responseListener: TrackingResponseListener?,
    initConfigType: InitConfigType,
  ): SnowplowManager {
    // The factory always sends events to config.endpoint with POST.
    val networkConfig = snowplowInstancesFactory.createNetworkConfiguration(config.endpoint)

    // Every tracker option is copied from config.trackerConfiguration, except userAnonymisation,
    // which is fixed to false.
    val trackerConfig = snowplowInstancesFactory.createTrackerConfiguration(config.trackerConfiguration.appIdAndroid)
      .base64encoding(config.trackerConfiguration.base64Encoding)
      .sessionContext(config.trackerConfiguration.sessionContext)
      .platformContext(config.trackerConfiguration.platformContext)
      .geoLocationContext(config.trackerConfiguration.geoLocationContext)
      .lifecycleAutotracking(config.trackerConfiguration.lifecycleAutotracking)
      .screenViewAutotracking(config.trackerConfiguration.screenViewAutotracking)
      .screenContext(config.trackerConfiguration.screenContext)
      .applicationContext(config.trackerConfiguration.applicationContext)
      .exceptionAutotracking(config.trackerConfiguration.exceptionAutotracking)
      .screenEngagementAutotracking(config.trackerConfiguration.screenEngagementAutotracking)
      .installAutotracking(config.trackerConfiguration.installAutotracking)
      .userAnonymisation(false)
      .deepLinkContext(config.trackerConfiguration.deepLinkContext)

    // This is null when the focal meter section is missing or focalMeterEnabledAndroid is false,
    // and listOfNotNull then drops it.
    val focalMeterConfig = config.focalMeterConfiguration?.takeIf { it.focalMeterEnabledAndroid }?.let {
      snowplowInstancesFactory.createFocalMeterConfigurationFactory(
        it.focalMeterEndpoint,
        hashedUserIdProvider(appSetIdProvider)
      )
    }

    val sessionConfig = snowplowInstancesFactory.createSessionConfiguration(
      config.sessionConfig.foregroundTimeoutMinutes,
      config.sessionConfig.backgroundTimeoutMinutes
    )

    // With no focal meter the array holds two entries, trackerConfig and sessionConfig; otherwise
    // it holds three.
    val configurations =
      listOfNotNull(trackerConfig, sessionConfig, focalMeterConfig).toTypedArray()

    // trackerConfig is already in the array, which holds the same object, so this change still
    // reaches the tracker as long as it happens before createTracker.
    adIdProvider?.let { provider ->
      trackerConfig.platformContextRetriever = snowplowInstancesFactory.createPlatformContextRetriever()
      // The lambda calls the provider each time it runs, so it does not capture the advertising id
      // now.
      trackerConfig.platformContextRetriever?.androidIdfa = { provider.getAdvertisingId() }
    }

    val tracker = snowplowInstancesFactory.createTracker(
      context,
      config.namespace,
      networkConfig,
      configurations
    )

    // The device context is created once per init, using initConfigType.
    return SnowplowManager(
      tracker,
      config,
      consentReader,
      deviceContext = deviceContextFactory.create(context, initConfigType),
      abTestsProvider,
      responseListener
    )
  }

  // Prefers the app set id over the Snowplow user id, then hashes it.
  private fun hashedUserIdProvider(appSetIdProvider: AppSetIdProvider): ((String) -> String) {
    // Example: with appSetId null, the Snowplow user id passed in is the one hashed.
    return { snowplowUserId ->
      val preferredId = appSetIdProvider.appSetId ?: snowplowUserId
      // The 32 digest bytes become 64 hex characters, because %02x pads each byte to two digits,
      // for example 0x0a to "0a".
      hash(preferredId)
    }
  }

  // Lowercase hex SHA-256 of the salted value.
  private fun hash(value: String): String =
    (value + "cr0u6553nN3")
      .toByteArray()
      .let { saltedBytes ->
        messageDigestFactory.create("SHA-256")
          .digest(saltedBytes)
      }
      .fold("") { hex, byte -> hex + "%02x".format(byte) }

  companion object
}
