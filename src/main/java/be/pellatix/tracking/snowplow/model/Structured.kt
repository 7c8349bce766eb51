/*
 * Structured event that reads category and action, plus optional label, property and value, from
 * the setX parameter keys, each with a configured default.
 */
package be.pellatix.tracking.snowplow.model

import be.pellatix.tracking.config.TrackingConfig
import be.pellatix.tracking.util.optionalDoubleValue
import be.pellatix.tracking.util.optionalStringValue
import be.pellatix.tracking.util.stringValue

internal data class Structured(override val parameters: Map<String, Any?>, private val config: TrackingConfig.Snowplow) : SnowplowEvent() {

    val category = parameters.stringValue("setCategory", config.defaultValues.eventCategory)
    val action = parameters.stringValue("setAction", config.defaultValues.eventAction)
    val label = parameters.optionalStringValue("setLabel", config.defaultValues.eventLabel)
    val property = parameters.optionalStringValue("setProperty", config.defaultValues.eventProperty)
    val value = parameters.optionalDoubleValue("setValue", config.defaultValues.eventValue)

    /**
     * Holds only the gigyaId entry, so it is empty or has exactly one entry.
     */
    val userContext = parameters.filter { it.key == "gigyaId" }

    companion object
}
