// Stand-in for the AppNexus/Xandr Mobile SDK (com.appnexus.opensdk:appnexus-sdk, not served). Called members
// only. A plain stand-in: no ad server is asked and no paid ad is ever filled; a load reports UNABLE_TO_FILL.
package com.appnexus.opensdk

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.widget.FrameLayout

/** The answer details of a loaded ad. */
class ANAdResponseInfo {
    var creativeId: String? = null
    var auctionId: String? = null
    var dsaResponseInfo: ANDSAResponseInfo? = null
}

class ANDSAResponseInfo(val adRender: Int, val transparencyList: List<ANDSATransparencyInfo>)

/** Why an ad request failed: [code] is one of the constants. */
class ResultCode private constructor(val code: Int) {
    companion object {
        const val INTERNAL_ERROR = 1
        const val INVALID_REQUEST = 2
        const val UNABLE_TO_FILL = 3
        const val NETWORK_ERROR = 5

        fun getNewInstance(code: Int) = ResultCode(code)
    }
}

enum class ANClickThroughAction { OPEN_SDK_BROWSER, OPEN_DEVICE_BROWSER, RETURN_URL }

data class AdSize(val width: Int, val height: Int)

/** Told of an ad view's load, impressions and clicks. */
interface AdListener {
    fun onAdLoaded(adView: AdView)
    fun onAdLoaded(nativeAdResponse: NativeAdResponse)
    fun onAdRequestFailed(adView: AdView, resultCode: ResultCode)
    fun onAdExpanded(adView: AdView)
    fun onAdCollapsed(adView: AdView)
    fun onAdClicked(adView: AdView)
    fun onAdClicked(adView: AdView, url: String)
    fun onAdImpression(adView: AdView)
    fun onLazyAdLoaded(adView: AdView)
}

abstract class AdView(context: Context) : FrameLayout(context) {
    var adResponseInfo: ANAdResponseInfo = ANAdResponseInfo()
    var creativeWidth: Int = 0
    var creativeHeight: Int = 0
    var clickThroughAction: ANClickThroughAction = ANClickThroughAction.OPEN_SDK_BROWSER
    private var listener: AdListener? = null

    fun setAdListener(listener: AdListener?) {
        this.listener = listener
    }

    /**
     * Asks for an ad; the stand-in never fills one. Returns whether a request was made. The answer
     * comes on the main thread whether or not the view is on screen yet, as the SDK's does.
     */
    fun loadAd(): Boolean {
        Handler(Looper.getMainLooper()).post {
            listener?.onAdRequestFailed(this, ResultCode.getNewInstance(ResultCode.UNABLE_TO_FILL))
        }
        return true
    }

    fun activityOnResume() = Unit
    fun activityOnPause() = Unit
    fun destroy() = Unit
}

class BannerAdView(context: Context) : AdView(context) {
    var autoRefreshInterval: Int = 0
    val customKeywords = mutableListOf<Pair<String, String>>()
    private val adSizes = mutableListOf<AdSize>()
    private var inventoryCode: String? = null
    private var memberId: Int = 0

    fun setInventoryCodeAndMemberID(memberId: Int, inventoryCode: String) {
        this.memberId = memberId
        this.inventoryCode = inventoryCode
    }

    fun setAdSizes(sizes: List<AdSize>) {
        adSizes.clear()
        adSizes.addAll(sizes)
    }

    fun setRendererId(rendererId: Int) = Unit
    fun setAllowBannerDemand(allow: Boolean) = Unit
    fun setAllowNativeDemand(allow: Boolean) = Unit
    fun setAllowVideoDemand(allow: Boolean) = Unit
    fun setForceCreativeId(creativeId: Int) = Unit
    fun exitFullscreenVideo() = Unit

    fun addCustomKeywords(key: String, value: String) {
        customKeywords.add(key to value)
    }
}
