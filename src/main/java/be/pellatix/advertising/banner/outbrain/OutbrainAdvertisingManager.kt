/*
 * Loads Outbrain recommendation ads. Each load makes sure the SDK is registered, builds an
 * OBRequest from the config, creates an OutbrainAd view and then fills it either from the LRU
 * cache or through an SDK fetch. The cache belongs to this manager instance and is shared with
 * every DefaultRecommendationListener it creates, which writes successful responses back into it.
 * Every collaborator is a constructor parameter with a default, so the public Factory uses the
 * real SDK while internal callers can substitute their own.
 */
package be.pellatix.advertising.banner.outbrain

import android.content.Context

import androidx.lifecycle.LifecycleOwner

import be.pellatix.advertising.banner.base.AdManager
import be.pellatix.advertising.banner.base.AdResponse
import be.pellatix.advertising.banner.base.AdResponseListener
import be.pellatix.advertising.banner.base.ImageLoader
import be.pellatix.advertising.banner.base.performance.PerformanceEvent
import be.pellatix.advertising.banner.base.performance.PerformanceTracker
import be.pellatix.advertising.banner.outbrain.model.OutbrainAdConfig
import be.pellatix.advertising.banner.outbrain.view.OutbrainAd

import com.outbrain.OBSDK.FetchRecommendations.OBRequest

/**
 * Proxy for OutbrainSDK
 *
 * @property partnerKey identifies the partner within the Outbrain network and is used to register
 * @property imageLoader ImageLoader implementation for your custom view
 * @property performanceTracker tracks the performance events of the ads
 */
class OutbrainAdvertisingManager internal constructor(
    private val partnerKey: String,
    private val imageLoader: ImageLoader,
    private val performanceTracker: PerformanceTracker?,
    private val outbrainAdFactory: OutbrainAd.Factory = OutbrainAd.Factory,
    private val outbrain: Outbrain = Outbrain(),
    private val cache: OutbrainCache = OutbrainCache(),
    private val recommendationListenerFactory: DefaultRecommendationListener.Factory = DefaultRecommendationListener.Factory,
    private val obRequestBuilder: OBRequestBuilder = DefaultOBRequestBuilder,
    private val outbrainClickHandler: OutbrainClickHandler = OutbrainClickHandler(outbrain)
) : AdManager<OutbrainAdConfig, OutbrainAd>() {

    companion object Factory {
        fun create(
            partnerKey: String,
            imageLoader: ImageLoader,
            performanceTracker: PerformanceTracker?
        ): OutbrainAdvertisingManager {
            return OutbrainAdvertisingManager(partnerKey, imageLoader, performanceTracker)
        }
    }

    override fun load(
        context: Context,
        lifecycleOwner: LifecycleOwner,
        config: OutbrainAdConfig,
        listener: AdResponseListener,
        identifier: String?
    ): OutbrainAd? {
        // Registers and turns off test mode only when the SDK is not yet initialised; the register
        // call below still runs on every load.
        if (!outbrain.isInitialised()) {
            outbrain.register(context, partnerKey)
            outbrain.setTestMode(false)
        }

        // TODO: Remove this call if we don't want to obtain a new instance each time we want to show a view
        outbrain.register(context, partnerKey)

        val request: OBRequest = obRequestBuilder.create(config.pageUrl, config.widgetType)
        // Stays null if creating the view runs out of memory; if the fetch does, the view that was
        // already created is still returned.
        var ad: OutbrainAd? = null
        try {
            ad = outbrainAdFactory.create(
                context, imageLoader, outbrainClickHandler, performanceTracker,
                request, outbrain
            )
            fetchRecommendations(identifier, request, listener, ad)
        } catch (e: OutOfMemoryError) {
            // Out of memory is reported to the listener, not rethrown.
            listener.onAdResponse(AdResponse.Failure.LowMemoryError)
        }
        return ad
    }

    private fun fetchRecommendations(identifier: String?, request: OBRequest, listener: AdResponseListener, ad: OutbrainAd) {
        // Example: widget W1 and url article-1 give the key "[W1]_article-1".
        val cacheKey = OutbrainCache.calculateCacheKey(request.url, request.widgetId)

        // On a hit the listener hears AdLoaded before load returns the view, and no request is
        // sent.
        if (cache.contains(cacheKey)) {
            ad.recommendations = cache[cacheKey]!!
            listener.onAdResponse(AdResponse.Event.AdLoaded())
            performanceTracker?.track(PerformanceEvent.AdPerformanceEvent.AdLoaded(identifier))
        } else {
            outbrain.fetchRecommendations(
                request,
                recommendationListenerFactory.create(listener, ad, cacheKey, cache, performanceTracker, identifier)
            )
            // Tracked right after the fetch call, so it is sent only on a cache miss.
            performanceTracker?.track(PerformanceEvent.AdPerformanceEvent.AdRequestSent(identifier))
        }
    }
}
