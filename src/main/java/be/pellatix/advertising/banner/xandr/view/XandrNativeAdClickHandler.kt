package be.pellatix.advertising.banner.xandr.view

import android.content.Context
import android.view.View
import be.pellatix.advertising.banner.base.AdResponse
import be.pellatix.advertising.banner.base.AdResponseListener
import be.pellatix.advertising.banner.base.BrowserLauncher
import be.pellatix.advertising.banner.base.log
import be.pellatix.advertising.banner.base.model.OpenAdBehavior
import be.pellatix.advertising.banner.enrichments.LeadformState
import be.pellatix.advertising.banner.xandr.CarouselEventListener
import be.pellatix.advertising.banner.xandr.model.NativeAdResponseModel
import be.pellatix.advertising.banner.xandr.model.XandrAdConfig
import com.appnexus.opensdk.NativeAdEventListener
import com.appnexus.opensdk.NativeAdSDK

/**
 * Handles the clicks on a [XandrNativeAd]: what a click does depends on the ad's interaction mode,
 * and a clicked URL is opened the way the ad UX's openAdBehavior says (as XandrAdListener does for
 * banners).
 */
class XandrNativeAdClickHandler(
    private val clickType: InteractionMode,
    private val adId: String?,
    private val nativeAdResponseModel: NativeAdResponseModel,
    private val clickOverlay: View,
    private val adResponseListener: AdResponseListener,
    private val adConfig: XandrAdConfig,
    private val carouselEventListener: CarouselEventListener,
    private val leadformState: LeadformState,
    private val browserLauncher: BrowserLauncher = BrowserLauncher(),
) {
    enum class InteractionMode { DEFAULT, CAROUSEL, FEED, LEADFORM }

    companion object Factory {
        fun create(
            clickType: InteractionMode,
            adId: String?,
            nativeAdResponseModel: NativeAdResponseModel,
            clickOverlay: View,
            adResponseListener: AdResponseListener,
            adConfig: XandrAdConfig,
            carouselEventListener: CarouselEventListener,
            leadformState: LeadformState,
        ): XandrNativeAdClickHandler = XandrNativeAdClickHandler(
            clickType, adId, nativeAdResponseModel, clickOverlay, adResponseListener, adConfig,
            carouselEventListener, leadformState
        )
    }

    /**
     * A click on the ad (or on a carousel item, whose index is given): a lead-gen ad opens its form,
     * the others open the ad's click URL.
     */
    val clickHandler: (Int?) -> Unit = { index ->
        when (clickType) {
            InteractionMode.LEADFORM -> {
                adResponseListener.onAdResponse(AdResponse.Event.AdClicked)
                leadformState.isOpen.value = true
            }
            InteractionMode.CAROUSEL -> {
                index?.let { carouselEventListener.onSlideClick(it) }
                onAdWasClicked(clickOverlay.context, nativeAdResponseModel.clickUrl, null)
            }
            InteractionMode.FEED, InteractionMode.DEFAULT ->
                onAdWasClicked(clickOverlay.context, nativeAdResponseModel.clickUrl, null)
        }
    }

    /** Registers the ad view with the Xandr SDK, which reports impressions and clicks of the native ad. */
    fun registerTracking() {
        val response = nativeAdResponseModel.nativeAdResponse ?: return
        NativeAdSDK.registerTracking(response, clickOverlay, object : NativeAdEventListener {
            override fun onAdWasClicked() = adResponseListener.onAdResponse(AdResponse.Event.AdClicked)
            override fun onAdWasClicked(clickUrl: String?, fallbackURL: String?) =
                onAdWasClicked(clickOverlay.context, clickUrl, fallbackURL)
            override fun onAdWillLeaveApplication() = adResponseListener.onAdResponse(AdResponse.Event.AdLeftApplication)
            override fun onAdImpression() = adResponseListener.onAdResponse(AdResponse.Event.AdImpression)
        })
    }

    /** Reports the click, then opens the URL. */
    fun onAdWasClicked(context: Context, url: String?, fallbackUrl: String?) {
        adResponseListener.onAdResponse(AdResponse.Event.AdClicked)
        openUrl(context, url, fallbackUrl)
    }

    /**
     * With openPlatformBrowser the URL goes back to the listener as an unhandled click; otherwise it
     * is opened here, and the fallback URL when no app can open the first.
     */
    fun openUrl(context: Context, url: String?, fallbackUrl: String?) {
        if (url.isNullOrEmpty()) return
        log("Native ad $adId opens $url")
        when (adConfig.adUx.openAdBehavior) {
            OpenAdBehavior.openPlatformBrowser ->
                adResponseListener.onAdResponse(AdResponse.Event.UnhandledAdClick(url, fallbackUrl))
            OpenAdBehavior.openSDKBrowser, OpenAdBehavior.openExternalBrowser ->
                if (!browserLauncher.openUrl(context, url) && fallbackUrl != null) {
                    browserLauncher.openUrl(context, fallbackUrl)
                }
        }
    }
}
