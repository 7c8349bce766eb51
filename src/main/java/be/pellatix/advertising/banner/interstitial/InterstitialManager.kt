/*
 * Creates a fresh interstitial for each load call, sets its unit id and a listener that reports to
 * the caller, then starts loading with a request from the builder. The listener is given a
 * reference to show, which it hands back to the caller once the ad has loaded.
 */
package be.pellatix.advertising.banner.interstitial

import android.content.Context

import androidx.lifecycle.LifecycleOwner

import be.pellatix.advertising.banner.base.AdConfigModel
import be.pellatix.advertising.banner.base.AdManager
import be.pellatix.advertising.banner.base.AdResponseListener
import be.pellatix.advertising.banner.dfp.AdListener

class InterstitialManager(
    private val interstitialAd: InterstitialAd = InterstitialAd(),
    private val interstitialRequestBuilder: InterstitialRequestBuilder = DefaultInterstitialRequestBuilder,
    private val interstitialAdListenerFactory: InterstitialAdListener.Factory = InterstitialAdListener.Factory,
    private val adListenerFactory: AdListener.Factory = AdListener.Factory
) :
    AdManager<AdConfigModel, Unit>() {
    /**
     * Generic entry point; the cast throws ClassCastException if the model is not an
     * InterstitialAdConfig.
     */
    override fun load(
        context: Context,
        owner: LifecycleOwner,
        model: AdConfigModel,
        listener: AdResponseListener,
        identifier: String?
    ) = load(context, owner, model as InterstitialAdConfig, listener)

    fun load(
        context: Context,
        lifecycleOwner: LifecycleOwner,
        config: InterstitialAdConfig,
        listener: AdResponseListener
    ) {
        // A new ad object is made on every call, so earlier ads are not reused.
        val ad = interstitialAd.create(context).apply {
            adUnitId = config.adUnitId
            adListener = interstitialAdListenerFactory.create(
                listener,
                adListenerFactory,
                ::show
            )
        }
        // Loading starts only after the listener is attached, so no callback arrives before it is
        // set.
        ad.loadAd(interstitialRequestBuilder.create())
    }
}
