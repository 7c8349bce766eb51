package be.pellatix.tracking.builder

import be.pellatix.tracking.base.model.TrackingEvent
import be.pellatix.tracking.snowplow.SnowplowTypeUnwrapper

internal object TrackingEventBuilder : Builder<Map<String, String>, TrackingEvent> {

    /**
     * Builds a [TrackingEvent] whose type is chosen by the "method" entry of [param].
     * The values are unwrapped with [SnowplowTypeUnwrapper] first.
     */
    override fun build(param: Map<String, String>): TrackingEvent {
        // Throws ClassCastException if "method" is present but not a String; when it is absent,
        // the event falls back to Structured.
        val method = param["method"] as String?

        @Suppress("UNCHECKED_CAST")
        val data = SnowplowTypeUnwrapper.unwrapMapString(param)

        // Any unknown method value also falls back to Structured.
        return when (method) {
            "event", "structured_event" -> TrackingEvent.Structured(data)
            "screen_view", "page_view" -> TrackingEvent.PageView(data)
            "deep_link" -> TrackingEvent.DeepLink(data)
            "unstructured_event" -> TrackingEvent.Unstructured(data)
            else -> TrackingEvent.Structured(data)
        }
    }
}
