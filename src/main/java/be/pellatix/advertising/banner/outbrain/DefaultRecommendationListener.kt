/*
 * Turns the result of one Outbrain recommendations fetch for a single OutbrainAd into AdResponse
 * callbacks. A non-empty response is wrapped into Recommendation objects, stored in the shared
 * OutbrainCache, given to the view and reported as loaded. An empty or null list, or an SDK
 * failure, hides the view and reports a failure. The nested Factory lets the manager create
 * listeners through an injectable object.
 */
package be.pellatix.advertising.banner.outbrain

import android.view.View

import be.pellatix.advertising.banner.base.AdResponse
import be.pellatix.advertising.banner.base.AdResponseListener
import be.pellatix.advertising.banner.base.performance.PerformanceEvent
import be.pellatix.advertising.banner.base.performance.PerformanceTracker
import be.pellatix.advertising.banner.outbrain.model.Recommendation
import be.pellatix.advertising.banner.outbrain.view.OutbrainAd

import com.outbrain.OBSDK.Entities.OBRecommendationsResponse
import com.outbrain.OBSDK.FetchRecommendations.RecommendationsListener

internal class DefaultRecommendationListener(
    private val listener: AdResponseListener,
    private val outbrainAd: OutbrainAd,
    private val contentUrl: String,
    private val cache: OutbrainCache,
    private val performanceTracker: PerformanceTracker?,
    private val identifier: String?
) : RecommendationsListener {

    override fun onOutbrainRecommendationsSuccess(recommendationsResponse: OBRecommendationsResponse) {
        val recommendations = recommendationsResponse.all
        // Null and empty lists both count as no fill.
        if (recommendations != null && recommendations.isNotEmpty()) {
            val recs =
                recommendationsResponse.all.map { recommendation -> Recommendation(recommendation) }
            // The key is whatever the factory received as cacheKey, so a later load for the same
            // url and widget is served from the cache.
            cache[contentUrl] = recs
            outbrainAd.recommendations = recs
            listener.onAdResponse(AdResponse.Event.AdLoaded())
            performanceTracker?.track(PerformanceEvent.AdPerformanceEvent.AdLoaded(identifier))
        } else {
            outbrainAd.visibility = View.GONE
            listener.onAdResponse(AdResponse.Failure.NoFill)
        }
    }

    /**
     * Falls back to a fixed message when the exception has none; no performance event is tracked
     * on this path or on no fill.
     */
    override fun onOutbrainRecommendationsFailure(exception: Exception) {
        outbrainAd.visibility = View.GONE
        listener.onAdResponse(
            AdResponse.Failure.Generic(
                exception.message ?: "Recommendations failed to fetch"
            )
        )
    }

    internal companion object Factory {
        fun create(
            listener: AdResponseListener,
            outbrainAd: OutbrainAd,
            cacheKey: String,
            cache: OutbrainCache,
            performanceTracker: PerformanceTracker?,
            identifier: String?
        ): DefaultRecommendationListener = DefaultRecommendationListener(
            listener,
            outbrainAd,
            cacheKey,
            cache,
            performanceTracker,
            identifier
        )
    }
}
