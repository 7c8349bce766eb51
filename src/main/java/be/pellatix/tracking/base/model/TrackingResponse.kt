/*
 * Info reports successes with fixed messages; only SdkIsInitialised adds text, appending its init
 * config to the message. Failure reports problems with an optional cause. Both branches are
 * sealed, so a listener's when over a response can be exhaustive.
 */
package be.pellatix.tracking.base.model

/**
 * What the SDK reports to its [be.pellatix.tracking.TrackingResponseListener].
 */
sealed class TrackingResponse(open val message: String) {

    sealed class Info(message: String) : TrackingResponse(message) {
        data class SdkIsInitialised(val initConfig: String) : Info("Tracking SDK is initialised $initConfig")
        object ConsentChanged : Info("Consent changed")
        object PageViewTracked : Info("Page view tracked")
        object StructuredEventTracked : Info("Structured event tracked")
        object UnstructuredEventTracked : Info("Unstructured event tracked")
        object DeepLinkEventTracked : Info("Deep link event tracked")
    }

    /**
     * Each subclass passes its cause up here; it stays null when none is given.
     */
    sealed class Failure(message: String, open val cause: Throwable? = null) : TrackingResponse(message) {
        class UnreadableInitConfig(message: String, cause: Throwable? = null) : Failure(message, cause)
        class UnparsableInitConfig(message: String, cause: Throwable? = null) : Failure(message, cause)
        /**
         * Carries a default message and never a cause.
         */
        class EmptyDeepLinkUrl(message: String = "Deep link event without deep_link_url") : Failure(message)
    }
}
