package be.pellatix.tracking.base.model

/**
 * An event handed to the SDK, typed by its "method"; the parameters are the unwrapped values.
 */
sealed class TrackingEvent {
    abstract val parameters: Map<String, Any?>

    data class PageView(override val parameters: Map<String, Any?>) : TrackingEvent()
    data class Structured(override val parameters: Map<String, Any?>) : TrackingEvent()
    data class Unstructured(override val parameters: Map<String, Any?>) : TrackingEvent()
    data class DeepLink(override val parameters: Map<String, Any?>) : TrackingEvent()
}
