package nl.garnolin.mcdpg.amalia.core

/**
 * Configuration options for tracking behavior.
 *
 * @property snowplowEnabled Whether Snowplow analytics tracking is enabled
 * @property cimEnabled Whether CIM tracking is enabled
 * @property trackingProperties Optional tracking properties
 */
data class TrackingSettings(
    val snowplowEnabled: Boolean = true,
    val cimEnabled: Boolean = false,
    val trackingProperties: TrackingProperties? = null,
)
