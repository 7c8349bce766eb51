/*
 * Adapts the Google Mobile Ads interstitial callbacks by forwarding each one to a delegate
 * listener built by the given factory. When the ad loads, it also reports an InterstitialAdLoaded
 * event that carries the show function, so the caller can display the ad later.
 */
package be.pellatix.advertising.banner.interstitial

import be.pellatix.advertising.banner.base.AdResponse
import be.pellatix.advertising.banner.base.AdResponseListener

import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError

class InterstitialAdListener(
    private val listener: AdResponseListener,
    private val delegationAdListener: be.pellatix.advertising.banner.dfp.AdListener,
    private val showInterstitialFunc: () -> Unit
) : AdListener() {
    companion object Factory {
        fun create(
            listener: AdResponseListener,
            delegationAdListener: be.pellatix.advertising.banner.dfp.AdListener.Factory,
            showInterstitialFunc: () -> Unit
        ): InterstitialAdListener {
            return InterstitialAdListener(
                listener,
                delegationAdListener.create(listener),
                showInterstitialFunc
            )
        }
    }

    override fun onAdImpression() {
        delegationAdListener.onAdImpression()
    }

    /**
     * Declared without override, so it is not one of the SDK AdListener callbacks; it reports
     * AdLeftApplication straight to the response listener and skips the delegate.
     */
    fun onAdLeftApplication() {
        listener.onAdResponse(AdResponse.Event.AdLeftApplication)
    }

    override fun onAdClicked() {
        delegationAdListener.onAdClicked()
    }

    override fun onAdFailedToLoad(error: LoadAdError) {
        delegationAdListener.onAdFailedToLoad(error)
    }

    override fun onAdClosed() {
        delegationAdListener.onAdClosed()
    }

    override fun onAdOpened() {
        delegationAdListener.onAdOpened()
    }

    override fun onAdLoaded() {
        // The delegate hears of the load first; then the caller receives the show function, which
        // it must keep to display the ad.
        delegationAdListener.onAdLoaded()
        listener.onAdResponse(AdResponse.Event.InterstitialAdLoaded(showInterstitialFunc))
    }
}
