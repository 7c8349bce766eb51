package be.pellatix.advertising.banner.base.performance

/**
 * Timing points of the ad SDK, handed to the app's performance listener when the config enables it.
 */
sealed class PerformanceEvent {
    val timestamp: Long = System.currentTimeMillis()

    class SdkDidStartInitializing : PerformanceEvent()
    class SdkIsInitialised : PerformanceEvent()
    class InitConfigLoading : PerformanceEvent()
    class InitConfigLoaded : PerformanceEvent()
    class HeaderBiddingWarmupStarted : PerformanceEvent()
    class HeaderBiddingWarmupFinished : PerformanceEvent()

    /**
     * A point in the loading of one ad, by its identifier.
     */
    sealed class AdPerformanceEvent(val identifier: String?) : PerformanceEvent() {
        class AdDidStartLoading(identifier: String?) : AdPerformanceEvent(identifier)
        class AdHeaderBiddingStarted(identifier: String?) : AdPerformanceEvent(identifier)
        class AdHeaderBiddingFinished(identifier: String?) : AdPerformanceEvent(identifier)
        class AdRequestSent(identifier: String?) : AdPerformanceEvent(identifier)
        class AdWebViewLoaded(identifier: String?) : AdPerformanceEvent(identifier)
        class AdLoaded(identifier: String?) : AdPerformanceEvent(identifier)
        class AdImpression(identifier: String?) : AdPerformanceEvent(identifier)
    }
}
