package be.pellatix.advertising.optout

import android.content.Context
import android.util.Size

import androidx.lifecycle.LifecycleOwner

import be.pellatix.advertising.banner.base.AdManager
import be.pellatix.advertising.banner.base.AdResponse
import be.pellatix.advertising.banner.base.AdResponseListener
import be.pellatix.advertising.banner.base.DefaultDpPixelConverter
import be.pellatix.advertising.banner.base.DpPixelConverter
import be.pellatix.advertising.banner.base.coroutine.Dispatchers
import be.pellatix.advertising.banner.base.coroutine.ScopeProvider
import be.pellatix.advertising.banner.base.domain.ConsentsManager
import be.pellatix.advertising.banner.base.performance.PerformanceEvent
import be.pellatix.advertising.banner.base.performance.PerformanceTracker

import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import nl.selsaren.optoutadvertising.sdk.OptOutAdView
import nl.selsaren.optoutadvertising.sdk.config.AdSlot

/**
 * Manages the ad load for Opt Out inventories.
 *
 * The [load] method creates and configures an [OptOutAdView], applies the custom keywords and
 * requests the ad, reporting the outcome to an [AdResponseListener].
 *
 * @param consentsManager interface that manages the consents of Opt Out SDK
 * @param performanceTracker optional tracker that receives the ad request performance events
 * @param scopeProvider provides the CoroutineScope bound to the host lifecycle
 */
public class OptOutAdvertisingManager(
    optOutCustomKeyWordsProcessorFactory:
        OptOutCustomKeyWordsProcessorFactory =
        OptOutCustomKeyWordsProcessorFactory {
            DefaultOptOutCustomKeyWordsProcessor()
        },

    internal val optOutAdViewFactory: OptOutAdViewFactory = OptOutAdViewFactory { OptOutAdView(it) },
    private val consentsManager: ConsentsManager,
    private val performanceTracker: PerformanceTracker?,
    private val scopeProvider: ScopeProvider = be.pellatix.advertising.banner.base.coroutine.ScopeProvider,
    private val dispatchers: Dispatchers = be.pellatix.advertising.banner.base.coroutine.Dispatchers,
    private val dpPixelConverter: DpPixelConverter = DefaultDpPixelConverter,
) : AdManager<OptOutAdConfig?, OptOutAdView>() {

    // Created on first use and then shared by every later load of this manager.
    private val optOutCustomKeyWordsProcessor by lazy {
        optOutCustomKeyWordsProcessorFactory.create()
    }

    /**
     * Requests an Opt Out ad according to the given [OptOutAdConfig] invoking [AdResponseListener].
     *
     * @param context current context for reading display metrics, see [DpPixelConverter]
     *
     * @param lifecycleOwner context for launching processing coroutine scope, see [ScopeProvider]
     *
     * @param config the ad configuration of the current load ad request.
     *
     * @param listener an [AdResponseListener] that will be notified when the load has ended either
     * successfully or not.
     *
     * @return the [OptOutAdView] that is associated with the ad request. If the config is missing
     * or the [OptOutAdView] cannot be instantiated this method will return null.
     *
     * @see OptOutAdConfig
     * @see OptOutCustomKeyWordsProcessor
     * @see AdResponseListener
     * @see OptOutSDKConfigurator
     */
    override fun load(
        context: Context,
        lifecycleOwner: LifecycleOwner,
        config: OptOutAdConfig?,
        listener: AdResponseListener,
        identifier: String?
    ): OptOutAdView? {
        // A null config is reported to the listener at once; no view is created and consents stay
        // untouched.
        if (config == null) {
            listener.onAdResponse(AdResponse.Failure.InvalidConfig("OptOut config is invalid"))
            return null
        } else {
            // Keep consents up to date.
            config.consents?.let {
                // Consents are updated first so the isTargetedAdsEnabled and adFree checks below
                // see the new values.
                consentsManager.updateConsent(it)
            }

            val optOutViewWidth = context.resources.displayMetrics.widthPixels
            val optOutViewHeight = context.resources.displayMetrics.heightPixels
            // The width leaves the horizontal padding on both sides, and negative padding counts
            // as 0. For example, a 1080 px screen with padding that converts to 42 px gives 1080 -
            // 84 = 996. The height is the full screen height.
            val optOutViewSize = Size(
                optOutViewWidth - dpPixelConverter.dpToPx(context, config.horizontalPadding.coerceAtLeast(0f).toDouble()) * 2,
                optOutViewHeight
            )

            // Any exception thrown while creating or configuring the view lands in getOrElse
            // below. Exceptions thrown inside onSuccess are not caught here.
            return runCatching {
                optOutAdViewFactory.create(context).apply {
                    configure(
                        AdSlot.Default(config.inventoryCode),
                        optOutViewSize
                    )
                }
            }.onSuccess { optOutAdView ->
                if (consentsManager.isTargetedAdsEnabled) {
                    // The first entry of preferredPublisherId that has a value in userIds wins, so
                    // the list order sets the priority.
                    val ppid = config.preferredPublisherId
                        .firstNotNullOfOrNull { config.userIds[it] }
                    if (ppid != null) {
                        // Only add it when a ppid is present
                        optOutAdView.addCustomParam("ppid", ppid)
                    }
                } else {
                    // Without targeted-ads consent, no ppid is left on the view.
                    optOutAdView.removeCustomParam("ppid")
                }

                // Apply the custom keywords before loading the ad
                scopeProvider.provideScope(lifecycleOwner).launch(dispatchers.io) {
                    // The keywords run on the io dispatcher and finish before loadAd, so the
                    // request carries them.
                    optOutCustomKeyWordsProcessor.process(
                        optOutAdView,
                        config,
                        consentsManager
                    )

                    // loadAd and the listener callbacks run on the main dispatcher.
                    withContext(dispatchers.main) {
                        // adFree is read only after processing, and when it is set no ad is
                        // requested.
                        if (consentsManager.adFree) {
                            listener.onAdResponse(AdResponse.Event.AdFree)
                        } else {
                            try {
                                optOutAdView.loadAd(
                                    OptOutAdResultHandler(
                                        config.adUx.shouldCollapse,
                                        optOutAdView,
                                        listener,
                                        identifier,
                                        performanceTracker
                                    )
                                )
                                // This is tracked only when loadAd returned without throwing.
                                performanceTracker?.track(PerformanceEvent.AdPerformanceEvent.AdRequestSent(identifier))
                            } catch (_: OutOfMemoryError) {
                                // Only OutOfMemoryError is turned into a listener failure, and
                                // other throwables propagate in the coroutine.
                                listener.onAdResponse(AdResponse.Failure.LowMemoryError)
                            }
                        }
                    }
                }
            }.getOrElse {
                // The listener hears about the failure at once, and the caller gets null instead
                // of a view.
                listener.onAdResponse(AdResponse.Failure.AdViewNotAvailable)
                return null
            }
        }
    }

    public companion object Factory {
        public fun create(
            consentsManager: ConsentsManager,
            performanceTracker: PerformanceTracker?
        ): OptOutAdvertisingManager = OptOutAdvertisingManager(
            consentsManager = consentsManager,
            performanceTracker = performanceTracker
        )
    }
}
