/*
 * Turns the ad responses from one load into the outcome of the JavaScript promise. Every response
 * goes first to the base listener. A loaded interstitial stores its show function in the cache and
 * resolves the promise, and a failure rejects the promise and empties the cache.
 */
package be.pellatix.advertising.banner.interstitial

import be.pellatix.advertising.banner.base.AdResponse
import be.pellatix.advertising.banner.base.AdResponseListener
import be.pellatix.advertising.banner.base.communication.ReactMessageTransformer
import be.pellatix.advertising.banner.base.model.RNEvent

import com.facebook.react.bridge.Promise

class ReactAdResponseListener(
    private val baseAdResponseListener: AdResponseListener,
    private val reactMessageTransformer: ReactMessageTransformer,
    private val cache: InterstitialCache,
    private val reactInterstitialLoadedListener: Promise
) :
    AdResponseListener {
    companion object Factory {
        fun create(
            baseAdResponseListener: AdResponseListener,
            reactMessageTransformer: ReactMessageTransformer,
            cache: InterstitialCache,
            reactInterstitialLoadedListener: Promise
        ): ReactAdResponseListener =
            ReactAdResponseListener(
                baseAdResponseListener,
                reactMessageTransformer,
                cache,
                reactInterstitialLoadedListener
            )
    }

    override fun onAdResponse(adResponse: AdResponse) {
        baseAdResponseListener.onAdResponse(adResponse)
        if (adResponse is AdResponse.Event.InterstitialAdLoaded) {
            // The function is cached before the promise resolves, so JavaScript that reacts to the
            // resolve can already call showInterstitial.
            cache.cache(adResponse.showInterstitial)
            reactMessageTransformer.transformRNEventToReactMessage(RNEvent.Event(adResponse)).arguments.let(
                reactInterstitialLoadedListener::resolve
            )
        }
        // A failure rejects with the code as text and the response's toString as the message;
        // clearing also drops any function cached by an earlier load.
        if (adResponse is AdResponse.Failure) {
            reactInterstitialLoadedListener.reject(adResponse.code.toString(), adResponse.toString())
            cache.clear()
        }
    }
}
