package be.pellatix.advertising.banner

import android.os.CountDownTimer
import be.pellatix.advertising.banner.base.AdResponse
import be.pellatix.advertising.banner.base.model.AlternativeAdStrategy
import be.pellatix.advertising.banner.base.model.AlternativeConfigStrategy
import be.pellatix.advertising.banner.base.warn
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

sealed class AdStrategy {

    /**
     * Dispatch an ad based on the current state of responses and the provided ad strategy.
     *
     * @param state current state of received [AdResponse] for each dispatched ad.
     * @param useAlternative indicates whether the alternative ad provider can be served
     * @return ad dispatch result based on current state and the advertising strategy.
     */
    abstract fun process(state: DispatchedAdResponses, useAlternative: Boolean): AdStrategyResult

    /**
     * Milliseconds until timerFinished becomes true; the factory passes 0 when no configuration is
     * given.
     */
    abstract val timeout: Long


    private val _timerFinished = MutableStateFlow(false)
    val timerFinished = _timerFinished.asStateFlow()

    /**
     * Lazy so that timeout is read only after the subclass constructor has set it; a plain
     * initializer would run during base-class construction and would see 0.
     */
    val timer: CountDownTimer by lazy {
        // Ticks every 100 ms, but only onFinish matters; it flips timerFinished to true, which
        // nothing shown sets back to false.
        object : CountDownTimer(timeout, 100) {
            override fun onTick(millisUntilFinished: Long) {}
            override fun onFinish() {
                _timerFinished.update { true }
            }
        }
    }

    fun startTimeoutTimer() {
        timer.start()
    }

    fun cancelTimeoutTimer() {
        timer.cancel()
    }

    data class Priority(override val timeout: Long) : AdStrategy() {
        override fun process(state: DispatchedAdResponses, useAlternative: Boolean): AdStrategyResult = when {
            // Don't process empty responses.
            !state.canProcess() -> AdStrategyResult.Waiting
            // Provider returned an ad-free response.
            state.isAdFree() -> AdStrategyResult.AdFree
            // All providers failed, return error.
            state.isFailed() -> {
                // Keyed by technology name, so two providers of the same technology leave only the
                // last one's failures in the map.
                val errorMap = state.responses.map { ad ->
                    AdTechnology.fromAdConfig(ad.key.provider.config).toString() to ad.value.filterIsInstance<AdResponse.Failure>()
                }.toMap()
                warn("All ad requests failed: $errorMap")
                AdStrategyResult.Failure(AdResponse.Failure.MultiAdFailure(errorMap))
            }
            // Main provider loaded an ad, return it.
            state.isMainProviderLoaded() -> {
                // Any branch yielding null, such as a missing provider, falls through to Waiting.
                state.mainProvider?.let(AdStrategyResult::Success)
            }
            // Main provider failed, serve the top priority alternative once it has loaded.
            state.isMainProviderFailed() && !useAlternative -> {
                state.alternativeProviderWithPriority?.let(AdStrategyResult::Success)
            }
            // Alternatives are allowed, serve the best loaded alternative ad.
            useAlternative -> {
                state.alternativeProvider?.let(AdStrategyResult::Success)
            }
            // Main provider has not yet had any results, wait.
            else -> AdStrategyResult.Waiting

        } ?: AdStrategyResult.Waiting
    }

    companion object Factory {

        /**
         * Create a new advertising strategy based on the provided configuration.
         *
         * @param strategy configuration to be serviced.
         * @return an advertising strategy based on the provided configuration.
         */
        fun create(strategy: AlternativeConfigStrategy?): AdStrategy = when (strategy?.strategy) {
            // A null configuration yields the priority strategy with a zero timeout.
            AlternativeAdStrategy.PRIORITY -> Priority(strategy.timeout.toLong())
            else -> Priority(strategy?.timeout?.toLong() ?: 0)         // Default to the priority strategy.
        }
    }
}
