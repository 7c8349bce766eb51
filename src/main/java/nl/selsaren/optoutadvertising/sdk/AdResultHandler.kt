package nl.selsaren.optoutadvertising.sdk

import nl.selsaren.optoutadvertising.sdk.network.AdResponse

/**
 * Told whether an ad loaded (with its response) or failed.
 */
interface AdResultHandler {
    fun onSuccess(adResponse: AdResponse)

    fun onFailure(exception: Throwable)
}
