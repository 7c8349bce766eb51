/*
 * Receives the Google Mobile Ads callbacks for an Ad Manager banner view and forwards each one to
 * a delegate listener. Impressions and loads are also recorded on an optional performance tracker.
 * On load and on failure, the view is passed to the loaded handler, but only while it is still
 * reachable. The Factory builds the delegate from the same response listener that the handler
 * receives.
 */
package be.pellatix.advertising.banner.dfp

import be.pellatix.advertising.banner.base.AdResponseListener
import be.pellatix.advertising.banner.base.performance.PerformanceEvent
import be.pellatix.advertising.banner.base.performance.PerformanceTracker
import be.pellatix.advertising.banner.base.warn
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.admanager.AdManagerAdView
import java.lang.ref.WeakReference

/**
 * AdListener for DFP ads. Will handle the base events and listens for new ad to be loaded or
 * to handle the failure.
 * It delegates the base event to the given DelegationAdListener.
 */
class DfpAdListener(
    private val weakAdView: WeakReference<AdManagerAdView>,
    private val dfpAdLoadedHandler: DfpAdLoadedHandler,
    private val listener: AdResponseListener,
    private val delegationAdListener: AdListener,
    private val performanceTracker: PerformanceTracker?,
    private val identifier: String?,
) : com.google.android.gms.ads.AdListener() {

    /**
     * Becomes null once the view has been garbage collected, because only a weak reference is
     * held.
     */
    val view: AdManagerAdView?
        get() = weakAdView.get()

    override fun onAdClicked() {
        delegationAdListener.onAdClicked()
    }

    override fun onAdImpression() {
        delegationAdListener.onAdImpression()
        performanceTracker?.track(PerformanceEvent.AdPerformanceEvent.AdImpression(identifier))
    }

    override fun onAdLoaded() {
        // The load is tracked before the delegate is notified, so the tracker records it ahead of
        // any work the delegate does.
        performanceTracker?.track(PerformanceEvent.AdPerformanceEvent.AdLoaded(identifier))
        delegationAdListener.onAdLoaded()
        view?.let { adManagerAdView ->
            val width = adManagerAdView.adSize?.width ?: 0
            val height = adManagerAdView.adSize?.height ?: 0
            dfpAdLoadedHandler.handleAdLoaded(adManagerAdView, listener, width, height)
        }
    }

    override fun onAdClosed() {
        delegationAdListener.onAdClosed()
    }

    override fun onAdOpened() {
        delegationAdListener.onAdOpened()
    }

    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        warn("onAdFailedToLoad : $loadAdError")
        view?.let {
            dfpAdLoadedHandler.handleAdFailedToLoad(it)
        }
        // The delegate hears of the failure only after the handler has processed the view.
        delegationAdListener.onAdFailedToLoad(loadAdError)

    }

    companion object Factory {
        fun create(
            adView: WeakReference<AdManagerAdView>,
            dfpAdLoadedHandler: DfpAdLoadedHandler,
            listener: AdResponseListener,
            delegationAdListener: AdListener.Factory,
            performanceTracker: PerformanceTracker?,
            identifier: String?
        ): DfpAdListener = DfpAdListener(
            adView,
            dfpAdLoadedHandler,
            listener,
            delegationAdListener.create(listener),
            performanceTracker,
            identifier
        )
    }
}
