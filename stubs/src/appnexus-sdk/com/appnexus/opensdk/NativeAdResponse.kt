// Stand-in for the AppNexus/Xandr Mobile SDK (com.appnexus.opensdk:appnexus-sdk, not served). Called members
// only. A plain stand-in: no ad server is asked and no paid ad is ever filled; a load reports UNABLE_TO_FILL.
package com.appnexus.opensdk

/** A native ad's assets. The stand-in never delivers one. */
interface NativeAdResponse {
    enum class Network { APPNEXUS, FACEBOOK, ADMOB, CUSTOM }

    val networkIdentifier: Network
    val nativeElements: HashMap<String, Any?>
    val adResponseInfo: ANAdResponseInfo
    val title: String
    val description: String
    val additionalDescription: String
    val imageUrl: String?
    val iconUrl: String?
    val vastXml: String
    val sponsoredBy: String?
    val privacyLink: String?
    val callToAction: String?
}

object NativeAdSDK {
    fun unRegisterTracking(view: android.view.View?) = Unit

    /** The stand-in has no native ad to track, so nothing is registered. */
    fun registerTracking(response: NativeAdResponse, container: android.view.View, listener: NativeAdEventListener): Boolean = false
}

/** Callbacks for a native ad whose view is registered for tracking. The stand-in never calls them. */
interface NativeAdEventListener {
    fun onAdWasClicked()
    fun onAdWasClicked(clickUrl: String?, fallbackURL: String?)
    fun onAdWillLeaveApplication()
    fun onAdImpression()
}
