/*
 * Bridges the ad SDK's AdListener callbacks to an AdResponseListener, turning each SDK callback
 * into an AdResponse event or failure, except collapse, which reports nothing. Load callbacks
 * first record an optional performance event and report AdLoaded, then hand the result on: banner
 * views go to XandrAdLoadedHandler for sizing and visibility, and native responses go to
 * XandrNativeAdHandler. Clicks that carry a URL are routed by the configured OpenAdBehavior,
 * either to the BrowserLauncher or back to the listener. The identifier given at construction is
 * attached to every performance event this class sends.
 */
package be.pellatix.advertising.banner.xandr

import android.webkit.WebView

import androidx.webkit.WebViewCompat
import androidx.webkit.WebViewFeature

import be.pellatix.advertising.banner.base.AdResponse
import be.pellatix.advertising.banner.base.AdResponseListener
import be.pellatix.advertising.banner.base.BrowserLauncher
import be.pellatix.advertising.banner.base.model.OpenAdBehavior
import be.pellatix.advertising.banner.base.performance.PerformanceEvent
import be.pellatix.advertising.banner.base.performance.PerformanceTracker
import be.pellatix.advertising.banner.xandr.model.XandrAdConfig

import com.appnexus.opensdk.AdListener
import com.appnexus.opensdk.AdView
import com.appnexus.opensdk.BannerAdView
import com.appnexus.opensdk.NativeAdResponse
import com.appnexus.opensdk.ResultCode

@Suppress("unused")
class XandrAdListener(
    private val listener: AdResponseListener,
    private val adConfig: XandrAdConfig,
    private val xandrAdLoadedHandler: XandrAdLoadedHandler,
    private val xandrNativeAdHandler: XandrNativeAdHandler,
    private val performanceTracker: PerformanceTracker?,
    private val identifier: String?,
    private val browserLauncher: BrowserLauncher
) :
    AdListener {

    companion object Factory {
        /**
         * Builds the listener, creating a new BrowserLauncher when none is passed in.
         */
        fun create(
            listener: AdResponseListener,
            adConfig: XandrAdConfig,
            xandrAdLoadedHandler: XandrAdLoadedHandler,
            xandrNativeAdHandler: XandrNativeAdHandler,
            performanceTracker: PerformanceTracker?,
            identifier: String?,
            browserLauncher: BrowserLauncher = BrowserLauncher()
        ): XandrAdListener {
            return XandrAdListener(
                listener,
                adConfig,
                xandrAdLoadedHandler,
                xandrNativeAdHandler,
                performanceTracker,
                identifier,
                browserLauncher
            )
        }
    }

    /**
     * Without a URL the click is only reported, and nothing is opened.
     */
    override fun onAdClicked(adView: AdView) {
        listener.onAdResponse(AdResponse.Event.AdClicked)
    }

    override fun onAdClicked(adView: AdView, url: String) {
        listener.onAdResponse(AdResponse.Event.AdClicked)
        // The click is always reported before the URL is handled, whichever behavior is
        // configured.
        when (adConfig.adUx.openAdBehavior) {
            OpenAdBehavior.openSDKBrowser -> browserLauncher.openUrl(
                adView.context,
                url
            )

            // The URL is not opened here; the listener receives it in UnhandledAdClick and must
            // open it itself.
            OpenAdBehavior.openPlatformBrowser -> {
                listener.onAdResponse(AdResponse.Event.UnhandledAdClick(url))
            }

            OpenAdBehavior.openExternalBrowser -> browserLauncher.openUrl(
                adView.context,
                url
            )
        }
    }

    /**
     * The performance event is sent only when a tracker was supplied, and always before the
     * listener hears of the impression.
     */
    override fun onAdImpression(adView: AdView) {
        performanceTracker?.track(
            PerformanceEvent.AdPerformanceEvent.AdImpression(
                identifier
            )
        )
        listener.onAdResponse(AdResponse.Event.AdImpression)
    }

    override fun onAdCollapsed(adView: AdView) {
        // Nothing is reported on collapse.
    }

    /**
     * Expansion is reported as AdOpened.
     */
    override fun onAdExpanded(adView: AdView) {
        listener.onAdResponse(AdResponse.Event.AdOpened)
    }

    override fun onAdRequestFailed(adView: AdView, resultCode: ResultCode) {
        // Maps the four known SDK codes to typed failures; any other code becomes a Generic
        // failure whose message carries the raw code.
        val errorResponse = when (resultCode.code) {
            ResultCode.INTERNAL_ERROR -> AdResponse.Failure.InternalError
            ResultCode.INVALID_REQUEST -> AdResponse.Failure.InvalidRequest
            ResultCode.NETWORK_ERROR -> AdResponse.Failure.NetworkError
            ResultCode.UNABLE_TO_FILL -> AdResponse.Failure.NoFill
            else -> {
                AdResponse.Failure.Generic(
                    "Some unknown failure happened while loading the ad. The error code is: ${resultCode.code}"
                )
            }
        }
        listener.onAdResponse(errorResponse)
    }

    /**
     * Lazy and regular banner loads share the same handling in adLoaded.
     */
    override fun onLazyAdLoaded(adView: AdView) {
        adLoaded(adView)
    }

    override fun onAdLoaded(adView: AdView) {
        adLoaded(adView)
    }

    /**
     * Native ads skip XandrAdLoadedHandler, so no 1x1 check or visibility change happens on this
     * path.
     */
    override fun onAdLoaded(nativeAdResponse: NativeAdResponse) {
        performanceTracker?.track(
            PerformanceEvent.AdPerformanceEvent.AdLoaded(
                identifier
            )
        )
        listener.onAdResponse(
            AdResponse.Event.AdLoaded(
                nativeAdResponse.adResponseInfo.creativeId,
                isNativeAd = true
            )
        )
        xandrNativeAdHandler.onNativeAdResponse(nativeAdResponse)
    }

    /**
     * The listener gets AdLoaded before the handler reports BrandSafety or AdChangedSize, so those
     * events always follow it.
     */
    private fun adLoaded(adView: AdView) {
        performanceTracker?.track(
            PerformanceEvent.AdPerformanceEvent.AdLoaded(
                identifier
            )
        )
        listener.onAdResponse(AdResponse.Event.AdLoaded(adView.adResponseInfo.creativeId))
        if (adView is BannerAdView) {
            xandrAdLoadedHandler.handleAdLoaded(
                adView,
                listener,
                adView.creativeWidth,
                adView.creativeHeight
            )
            // The tracker check also lets the callback below use performanceTracker without a null
            // check.
            if (performanceTracker != null) {
                // Only the first child is inspected; if it is not a WebView, or the feature is
                // unsupported, no AdWebViewLoaded event is sent.
                val child = adView.getChildAt(0)
                // Track when the creative's web view has actually been drawn.
                if (child is WebView && WebViewFeature.isFeatureSupported(WebViewFeature.VISUAL_STATE_CALLBACK)) {
                    // The callback runs once the web view's content, as of this call, is ready to
                    // be drawn.
                    WebViewCompat.postVisualStateCallback(
                        child,
                        123L,
                        WebViewCompat.VisualStateCallback {
                            performanceTracker.track(
                                PerformanceEvent.AdPerformanceEvent.AdWebViewLoaded(identifier)
                            )
                        })
                }
            }
        }
    }
}
