/*
 * Bridges the opt-out SDK's load callbacks to the app's ad listener. On success it tracks a load
 * event, reports the creative id, then passes the view and the response's width and height in dp
 * to the loaded handler. On failure it reports a generic error and hands the view to the handler.
 */
package be.pellatix.advertising.optout

import be.pellatix.advertising.banner.base.AdLoadedHandler
import be.pellatix.advertising.banner.base.AdResponseListener
import be.pellatix.advertising.banner.base.DefaultAdLoadedHandler
import be.pellatix.advertising.banner.base.performance.PerformanceEvent
import be.pellatix.advertising.banner.base.performance.PerformanceTracker
import nl.selsaren.optoutadvertising.sdk.AdResultHandler
import nl.selsaren.optoutadvertising.sdk.OptOutAdView
import nl.selsaren.optoutadvertising.sdk.network.AdResponse
import be.pellatix.advertising.banner.base.AdResponse as BaseAdResponse

internal class OptOutAdResultHandler(
    debug: Boolean,
    private val view: OptOutAdView,
    private val listener: AdResponseListener,
    private val identifier: String?,
    private val performanceTracker: PerformanceTracker?,
    private val adLoadedHandler: AdLoadedHandler = DefaultAdLoadedHandler(debug)
) : AdResultHandler {

    override fun onSuccess(adResponse: AdResponse) {
        // The tracker is optional, so no event is recorded when it is null; the identifier that
        // tags the event may itself be null.
        performanceTracker?.track(PerformanceEvent.AdPerformanceEvent.AdLoaded(identifier))

        listener.onAdResponse(BaseAdResponse.Event.AdLoaded(adResponse.creativeId))

        adLoadedHandler.handleAdLoaded(
            adView = view,
            listener = listener,
            widthDp = adResponse.width,
            heightDp = adResponse.height
        )
    }

    override fun onFailure(exception: Throwable) {
        // A throwable without a message falls back to a fixed text, so the listener always gets a
        // description.
        listener.onAdResponse(BaseAdResponse.Failure.Generic(exception.message ?: "Ad failed to load"))

        adLoadedHandler.handleAdFailedToLoad(adView = view)
    }
}
