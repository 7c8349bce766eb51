/*
 * Base for the event kinds built from a TrackingEvent. Creator picks the subclass matching each
 * TrackingEvent subtype and hands it the raw parameters and the Snowplow config.
 */
package be.pellatix.tracking.snowplow.model

import be.pellatix.tracking.base.model.TrackingEvent
import be.pellatix.tracking.config.TrackingConfig

sealed class SnowplowEvent {

    abstract val parameters: Map<String, Any?>

    /**
     * The cast throws if method is absent or not a String.
     */
    val method get() = parameters["method"] as String

    /**
     * Keeps the values of keys ending in Context, dropping any that are not Strings.
     */
    val customContexts
        get() = this.parameters
            .filter { it.key.endsWith("Context") }
            .mapNotNull { it.value as? String }

    companion object

    object Creator {
        fun create(trackingEvent: TrackingEvent, snowplowConfig: TrackingConfig.Snowplow): SnowplowEvent = when (trackingEvent) {
            is TrackingEvent.PageView -> PageView(trackingEvent.parameters, snowplowConfig)
            is TrackingEvent.Structured -> Structured(trackingEvent.parameters, snowplowConfig)
            is TrackingEvent.Unstructured -> Unstructured(trackingEvent.parameters, snowplowConfig)
            is TrackingEvent.DeepLink -> DeepLink(trackingEvent.parameters, snowplowConfig)
        }
    }

}
