/*
 * Unstructured event whose schema defaults to the configured tracking error schema.
 */
package be.pellatix.tracking.snowplow.model

import be.pellatix.tracking.config.TrackingConfig
import be.pellatix.tracking.util.stringValue

internal data class Unstructured(override val parameters: Map<String, Any?>, private val config: TrackingConfig.Snowplow) : SnowplowEvent() {

    /**
     * Every parameter except Context keys, schema and method goes into the custom data.
     */
    val customData = this.parameters
        .filterNot { it.key.endsWith("Context") }
        .filterNot { it.key in listOf("schema", "method") }
    val schema = parameters.stringValue("schema",
        config.schema.trackingError,
        isRequired = true
    )

    companion object
}
