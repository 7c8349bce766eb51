// Stand-in for the AppNexus/Xandr Mobile SDK (com.appnexus.opensdk:appnexus-sdk, not served). Called members
// only. A plain stand-in: no ad server is asked and no paid ad is ever filled; a load reports UNABLE_TO_FILL.
package com.appnexus.opensdk

/** A native ad's assets. The stand-in never delivers one. */
interface NativeAdResponse {
    enum class Network { APPNEXUS, FACEBOOK, ADMOB, CUSTOM }

    val networkIdentifier: Network
    val nativeElements: HashMap<String, Any?>
    val adResponseInfo: ANAdResponseInfo
}

object NativeAdSDK {
    fun unRegisterTracking(view: android.view.View?) = Unit
}
