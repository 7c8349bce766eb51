// Stand-in for the Prebid Mobile SDK (org.prebid:prebid-mobile-sdk, not served at the versions tried). Called
// members only. A plain stand-in: no bid server is asked; every demand fetch answers NO_BIDS.
package org.prebid.mobile

import android.content.Context

enum class Host { APPNEXUS, RUBICON, CUSTOM }

enum class ResultCode {
    SUCCESS, INVALID_ACCOUNT_ID, INVALID_CONFIG_ID, INVALID_HOST_URL, INVALID_SIZE, INVALID_CONTEXT,
    INVALID_AD_OBJECT, NETWORK_ERROR, TIMEOUT, NO_BIDS, PREBID_SERVER_ERROR, INVALID_NATIVE_REQUEST,
}

fun interface OnCompleteListener {
    fun onComplete(resultCode: ResultCode?)
}

object PrebidMobile {
    private var accountId: String? = null
    private var host: Host = Host.APPNEXUS
    private val storedBidResponses = mutableMapOf<String, String>()

    @JvmStatic fun setPrebidServerAccountId(accountId: String) { this.accountId = accountId }
    @JvmStatic fun setPrebidServerHost(host: Host) { this.host = host }
    @JvmStatic fun setApplicationContext(context: Context) = Unit
    @JvmStatic fun addStoredBidResponse(bidder: String, responseId: String) { storedBidResponses[bidder] = responseId }
}

object TargetingParams {
    private var subjectToGDPR: Boolean? = null
    private var gdprConsentString: String? = null

    @JvmStatic fun setSubjectToGDPR(consent: Boolean?) { subjectToGDPR = consent }
    @JvmStatic fun setGDPRConsentString(consent: String?) { gdprConsentString = consent }
}

class BannerAdUnit(val configId: String, width: Int, height: Int) {
    val sizes = mutableListOf(width to height)

    fun addAdditionalSize(width: Int, height: Int) {
        sizes.add(width to height)
    }

    /**
     * Unlike the Prebid SDK, which asks Prebid Server for bids and sets targeting keywords on
     * adObject, this stub sends no request and always reports NO_BIDS.
     */
    fun fetchDemand(adObject: Any, listener: OnCompleteListener) {
        listener.onComplete(ResultCode.NO_BIDS)
    }
}
