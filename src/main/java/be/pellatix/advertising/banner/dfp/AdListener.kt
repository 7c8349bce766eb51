/*
 * Adapts the Google Mobile Ads listener callbacks into AdResponse values delivered to a single
 * AdResponseListener. Callers therefore see lifecycle events and typed load failures instead of
 * SDK types.
 */
package be.pellatix.advertising.banner.dfp

import be.pellatix.advertising.banner.base.AdResponse
import be.pellatix.advertising.banner.base.AdResponseListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError

class AdListener(private val listener: AdResponseListener) : com.google.android.gms.ads.AdListener() {
    override fun onAdClicked() = listener.onAdResponse(AdResponse.Event.AdClicked)
    override fun onAdImpression() = listener.onAdResponse(AdResponse.Event.AdImpression)
    /**
     * Unlike the other events, this creates a new AdLoaded instance for each load.
     */
    override fun onAdLoaded() = listener.onAdResponse(AdResponse.Event.AdLoaded())
    override fun onAdClosed() = listener.onAdResponse(AdResponse.Event.AdClosed)
    override fun onAdOpened() = listener.onAdResponse(AdResponse.Event.AdOpened)
    /**
     * Four SDK error codes map to dedicated failures. Any other code becomes a Generic failure
     * whose message carries the numeric code.
     */
    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        listener.onAdResponse(
                when (loadAdError.code) {
                    AdRequest.ERROR_CODE_INTERNAL_ERROR -> AdResponse.Failure.InternalError
                    AdRequest.ERROR_CODE_INVALID_REQUEST -> AdResponse.Failure.InvalidRequest
                    AdRequest.ERROR_CODE_NETWORK_ERROR -> AdResponse.Failure.NetworkError
                    AdRequest.ERROR_CODE_NO_FILL -> AdResponse.Failure.NoFill
                    else -> AdResponse.Failure.Generic("Some unknown failure happened while loading the ad. The error code is: ${loadAdError.code}")
                }
        )
    }

    companion object Factory {
        fun create(listener: AdResponseListener) = AdListener(listener)
    }
}
