/*
 * Starts a Google Ad Manager banner load for a config and returns the view wrapped in a DfpAd at
 * once, before any ad arrives. The config and consents are checked synchronously; a failed check
 * goes to the listener and the method returns null. The request is built off the main thread, in a
 * coroutine tied to the lifecycle owner, with header bidding tracked around it. The load itself
 * then runs on the main dispatcher.
 */
package be.pellatix.advertising.banner.dfp

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import be.pellatix.advertising.banner.base.AdManager
import be.pellatix.advertising.banner.base.AdResponse
import be.pellatix.advertising.banner.base.AdResponseListener
import be.pellatix.advertising.banner.base.coroutine.Dispatchers
import be.pellatix.advertising.banner.base.coroutine.ScopeProvider
import be.pellatix.advertising.banner.base.domain.ConsentsManager
import be.pellatix.advertising.banner.base.performance.PerformanceEvent
import be.pellatix.advertising.banner.base.performance.PerformanceTracker
import be.pellatix.advertising.banner.dfp.model.DfpAdConfig
import be.pellatix.advertising.banner.dfp.model.toAdSize
import be.pellatix.advertising.banner.dfp.enhancer.DfpRequestEnhancer
import be.pellatix.advertising.banner.dfp.view.DfpAd
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Public callers go through Factory.create, which uses the default view factory, scope provider
 * and dispatchers, and a DefaultDfpRequestBuilder over the given enhancers.
 */
class DfpAdvertisingManager internal constructor(
    requestEnhancers: List<DfpRequestEnhancer>,
    private val consentsManager: ConsentsManager,
    private var performanceTracker: PerformanceTracker?,
    private val adManagerAdViewFactory: AdManagerAdViewFactory = AdManagerAdViewFactory,
    private var dfpRequestBuilder: DfpRequestBuilder = DefaultDfpRequestBuilder(requestEnhancers),
    private val scopeProvider: ScopeProvider = ScopeProvider,
    private val dispatchers: Dispatchers = Dispatchers,
) : AdManager<DfpAdConfig?, DfpAd>() {

    override fun load(
        context: Context,
        lifecycleOwner: LifecycleOwner,
        config: DfpAdConfig?,
        listener: AdResponseListener,
        identifier: String?,
    ): DfpAd? {
        // A null config fails with InvalidConfig before any view is created.
        if (config == null) {
            listener.onAdResponse(AdResponse.Failure.InvalidConfig("DFP config is invalid"))
            return null
        }
        // Consents carried in the config are applied before the check below, so they decide
        // whether Google ads may show.
        config.consents?.let { consentsManager.updateConsent(it) }

        if (!consentsManager.canShowGoogleAds) {
            listener.onAdResponse(AdResponse.Failure.NoValidDFPConsentGiven)
            return null
        }

        val adManagerAdView = adManagerAdViewFactory.create(context).apply {
            adUnitId = config.adUnit
            // Every configured size is converted and registered on the view.
            setAdSizes(*config.sizes.map { it.toAdSize }.toTypedArray())
        }

        scopeProvider.provideScope(lifecycleOwner).launch(dispatchers.io) {
            performanceTracker?.track(PerformanceEvent.AdPerformanceEvent.AdHeaderBiddingStarted(identifier))
            val adRequestBuilder = dfpRequestBuilder
                .create(context, config, consentsManager, listener)
            val adRequest = adRequestBuilder.build()
            performanceTracker?.track(PerformanceEvent.AdPerformanceEvent.AdHeaderBiddingFinished(identifier))
            withContext(dispatchers.main) {
                try {
                    // The adFree flag is read only here, after the request has been built. If it
                    // is set, no request is sent and the listener gets AdFree instead.
                    if (!consentsManager.adFree) {
                        adManagerAdView.loadAd(adRequest).also {
                            performanceTracker?.track(PerformanceEvent.AdPerformanceEvent.AdRequestSent(identifier))
                        }
                    } else {
                        listener.onAdResponse(AdResponse.Event.AdFree)
                    }
                } catch (e: OutOfMemoryError) {
                    // Calling loadAd can throw an OutOfMemoryError.
                    listener.onAdResponse(AdResponse.Failure.LowMemoryError)
                }
            }
        }

        // Collapse behaviour comes from the config's ad UX settings, and the handler is handed to
        // the DfpAd instead of being used directly here.
        val adLoadedHandlerDelegate = DfpAdLoadedHandler(
            shouldCollapse = config.adUx.shouldCollapse
        )

        // The DfpAd is returned while the coroutine may still be running, so the load outcome
        // arrives later.
        return DfpAd(
            adManagerAdView = adManagerAdView,
            lifecycle = lifecycleOwner.lifecycle,
            listener = listener,
            dfpAdLoadedHandler = adLoadedHandlerDelegate,
            tracker = performanceTracker,
            adUnitId = identifier
        )
    }

    companion object Factory {
        fun create(
            requestEnhancers: List<DfpRequestEnhancer>,
            consentsManager: ConsentsManager,
            performanceTracker: PerformanceTracker?,
        ): DfpAdvertisingManager =
            DfpAdvertisingManager(
                requestEnhancers, consentsManager, performanceTracker
            )
    }
}
