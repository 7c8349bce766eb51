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
     * @param lazyLoadingOffset Lazy load offset of the ad slots; negative values are passed on as 0.
     * @param gpsEnabled Whether the SDK may use GPS services
     * @return The result of the OptOut initialisation.
     */
    public fun initialize(publisherId: String, lazyLoadingOffset: Int, gpsEnabled: Boolean): Result<Unit> {
        // Failures come back as a failed Result instead of being thrown to the caller.
        return runCatching {
            OptOutAdvertising.initialize(
                publisherId,
                lazyLoadingOffset.coerceAtLeast(0),
                gpsEnabled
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
