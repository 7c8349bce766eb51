/*
 * Maps a Prebid completion result onto a suspended coroutine so the caller always gets a request
 * builder back. On SUCCESS the Prebid-enriched builder is returned. On any other code, including
 * null, a readable message is reported to the listener as a PrebidError event, and the untouched
 * original builder is returned. A bidding failure therefore never throws into the caller; it only
 * downgrades the request.
 */
package be.pellatix.advertising.banner.headerbidding

import be.pellatix.advertising.banner.base.AdResponse
import be.pellatix.advertising.banner.base.AdResponseListener
import be.pellatix.advertising.banner.base.log
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import org.prebid.mobile.ResultCode

class CoroutinePrebidCompletionAdapter<T>(
    private val prebidAdRequestBuilder: T,
    private val originalRequestBuilder: T,
    private val listener: AdResponseListener
){
    /**
     * Each path resumes the continuation exactly once. A second call for the same continuation
     * would make suspendCoroutine throw IllegalStateException.
     */
    fun onComplete(resultCode: ResultCode?, continuation: Continuation<T>) {
        when (resultCode) {
            ResultCode.SUCCESS -> {
                log("Prebid: Retrieved Bids! Adding demands on the request")
                continuation.resume(prebidAdRequestBuilder)
            }
            else -> {
                // A null resultCode falls through to the final else branch and reports the generic
                // message.
                val message: String = when (resultCode) {
                    ResultCode.INVALID_ACCOUNT_ID -> "The ad request failed due to empty account id"
                    ResultCode.INVALID_CONFIG_ID -> "The ad request failed due to empty config id on the ad unit"
                    ResultCode.INVALID_HOST_URL -> "The ad request failed because a CUSTOM host used without providing host url"
                    ResultCode.INVALID_SIZE -> "For MoPub banner view, we don't support multi-size request"
                    ResultCode.INVALID_CONTEXT -> "Unable to obtain the Application Context, check if you have set it through PrebidMobile.setApplicationContext()"
                    ResultCode.INVALID_AD_OBJECT -> "Currently, we only support MoPub Banner, Interstitial, DFP Banner, Interstitial"
                    ResultCode.NETWORK_ERROR -> "The ad request failed due to a network error."
                    ResultCode.TIMEOUT -> "The ad request took longer than set time out"
                    ResultCode.NO_BIDS -> "No bids available from demand source"
                    ResultCode.PREBID_SERVER_ERROR -> "Prebid Server responded with some error messages"
                    ResultCode.INVALID_NATIVE_REQUEST -> "Missing assets requirement for native ad unit"
                    else -> "An unknown error in the DFP Prebid module"
                }
                // The event is emitted before resuming, so the listener sees the error before the
                // suspended caller continues.
                listener.onAdResponse(AdResponse.Event.PrebidError(message))
                continuation.resume(originalRequestBuilder)
            }
        }
    }
    companion object Factory {
        /**
         * The arguments are typed Any, so this always builds a
         * CoroutinePrebidCompletionAdapter<Any>, which matches what Prebid.fetchBids expects.
         */
        fun create(prebidAdRequestBuilder: Any, originalRequestBuilder: Any, listener: AdResponseListener) = CoroutinePrebidCompletionAdapter(prebidAdRequestBuilder, originalRequestBuilder, listener)
    }
}
