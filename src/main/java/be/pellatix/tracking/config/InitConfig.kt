/*
 * Describes the init config JSON as kotlinx serialization classes. The envelope wraps InitConfig,
 * whose snowplow and gtm sections are each optional. A property with a default may be absent from
 * the JSON; a property without one is required, and decoding fails with a SerializationException
 * when it is missing.
 */
package be.pellatix.tracking.config

import kotlinx.serialization.Serializable

/**
 * The init config envelope, as the init endpoint answers and as it is cached and shipped.
 */
@Serializable
data class InitConfigModel(
    val initConfig: InitConfig,
)

@Serializable
data class InitConfig(
    val snowplow: SnowplowModel? = null,
    val gtm: GtmModel? = null,
)

@Serializable
data class GtmModel(
    val containerFile: String? = null,
)

/**
 * endpoint, namespace, trackerConfiguration and schema are required. For example, a snowplow
 * object without schema fails decoding, while a missing sessionConfig becomes the 30-minute
 * defaults.
 */
@Serializable
data class SnowplowModel(
    val endpoint: String,
    val namespace: String,
    val emitABTestContexts: Boolean = false,
    val trackerConfiguration: TrackerConfigurationModel,
    val sessionConfig: SessionConfigModel = SessionConfigModel(),
    val focalMeterConfiguration: FocalMeterConfigurationModel? = null,
    val schema: SchemaModel,
    val defaultValues: DefaultValuesModel = DefaultValuesModel(),
)

/**
 * Only appIdAndroid is required; each context and autotracking switch falls back to the default
 * shown.
 */
@Serializable
data class TrackerConfigurationModel(
    val appIdAndroid: String,
    val base64Encoding: Boolean = false,
    val sessionContext: Boolean = true,
    val platformContext: Boolean = true,
    val geoLocationContext: Boolean = false,
    val lifecycleAutotracking: Boolean = false,
    val screenViewAutotracking: Boolean = false,
    val screenContext: Boolean = false,
    val applicationContext: Boolean = true,
    val exceptionAutotracking: Boolean = false,
    val screenEngagementAutotracking: Boolean = false,
    val installAutotracking: Boolean = false,
    val deepLinkContext: Boolean = false,
)

/**
 * Each timeout defaults to 30 minutes when the field or the whole section is absent.
 */
@Serializable
data class SessionConfigModel(
    val foregroundTimeoutMinutes: Int = 30,
    val backgroundTimeoutMinutes: Int = 30,
)

/**
 * focalMeterEndpoint is required even when the meter is disabled.
 */
@Serializable
data class FocalMeterConfigurationModel(
    val focalMeterEnabledAndroid: Boolean = false,
    val focalMeterEndpoint: String,
)

@Serializable
data class SchemaModel(
    val trackingError: String,
    val userContext: String,
    val jsonConsent: String,
    val trackingSdk: String,
    val abTestContext: String,
)

/**
 * The page and event texts default to empty strings, while label, property and value default to
 * null.
 */
@Serializable
data class DefaultValuesModel(
    val pageTitle: String = "",
    val pageUrl: String = "",
    val eventCategory: String = "",
    val eventAction: String = "",
    val eventLabel: String? = null,
    val eventProperty: String? = null,
    val eventValue: Double? = null,
)
