package be.pellatix.advertising.optout

import nl.selsaren.optoutadvertising.sdk.OptOutAdvertising

/**
 * Configurator for the Opt Out Advertising SDK.
 */
public object OptOutSDKConfigurator {

    /**
     * Initializes the OptOutAdvertising SDK.
     *
     * @param publisherId Publisher ID for the OptOut SDK.
     * @param maximumBids Maximum number of bids; negative values are passed on as 0.
     * @param enableDebugMode Set this to true to enable debug logs in the SDK
     * @return The result of the OptOut initialisation.
     */
    public fun initialize(publisherId: String, maximumBids: Int, enableDebugMode: Boolean): Result<Unit> {
        // Failures come back as a failed Result instead of being thrown to the caller.
        return runCatching {
            OptOutAdvertising.initialize(
                publisherId,
                maximumBids.coerceAtLeast(0),
                enableDebugMode
            )
        }
    }

    /**
     * Pass a TCF consent string to the OptOutAdvertising SDK.
     *
     * @param tcfString The consent string that must be set whenever consent changes.
     */
    public fun setConsent(tcfString: String) {
        // The flag is always true here, and exceptions from this call are not caught.
        OptOutAdvertising.updateTransparencyAndConsent(
            true,
            tcfString
        )
    }
}
