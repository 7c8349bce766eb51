/*
 * Snowplow is the only variant. It keeps its SnowplowModel private and reads each property through
 * from it, so equality compares the whole model.
 */
package be.pellatix.tracking.config

/**
 * One tracker the SDK sets up from the init config.
 */
sealed class TrackingConfig {

    data class Snowplow(private val model: SnowplowModel) : TrackingConfig() {
        val endpoint get() = model.endpoint
        val namespace get() = model.namespace
        val emitABTestContexts get() = model.emitABTestContexts
        val trackerConfiguration get() = model.trackerConfiguration
        val sessionConfig get() = model.sessionConfig
        val focalMeterConfiguration get() = model.focalMeterConfiguration
        val schema get() = model.schema
        val defaultValues get() = model.defaultValues
    }
}
