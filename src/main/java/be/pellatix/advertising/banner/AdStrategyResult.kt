package be.pellatix.advertising.banner

import be.pellatix.advertising.banner.base.AdResponse

/**
 * Result of processing an advertising strategy.
 */
sealed interface AdStrategyResult {

    /**
     * Initial state or current known state after processing the advertising strategy.
     * This result makes no statement about the entire advertising strategy.
     */
    data object Waiting : AdStrategyResult

    /**
     * Final state after processing the advertising strategy with a failure result.
     * This result can be returned if:
     * - A failure response is returned.
     * - All attempted advertising providers have failure responses.
     */
    data class Failure(val error: AdResponse.Failure) : AdStrategyResult

    /**
     * Final state after processing the advertising strategy with a success result.
     * This result can be returned if:
     * - A successful response is experienced from the advertising provider.
     */
    data class Success(val dispatchedAd: DispatchedAd) : AdStrategyResult

    /**
     * Final state after processing the advertising strategy with an ad-free result.
     * This result can be returned if:
     * - An ad-free response is experienced from the advertising provider.
     */
    data object AdFree : AdStrategyResult


    /**
     * @return true if the ad strategy is in a complete state.
     */
    fun isStrategyComplete() = when (this) {
        is Success, is Failure, is AdFree -> true
        else -> false
    }
}
