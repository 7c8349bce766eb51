/*
 * Hosts a banner ad view inside a frame, forwards the host lifecycle to it, and, when a native ad
 * response arrives, picks a template and adds a native ad view beside the banner. Construction
 * adds the banner as a child, registers this object as a lifecycle observer, and installs a banner
 * listener that calls back into onNativeAdResponse. Responses needing enrichment are handled in a
 * coroutine on the io dispatcher. That coroutine fetches creative enrichment, applies any feed
 * data, and checks the leadform and political-disclaimer templates, then switches to the main
 * dispatcher to add the view. Failures go to the response listener and, when a tracking manager
 * exists, to tracking events.
 */
package be.pellatix.advertising.banner.xandr.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import be.pellatix.advertising.banner.base.AdResponse
import be.pellatix.advertising.banner.base.AdResponseListener
import be.pellatix.advertising.banner.base.log
import be.pellatix.advertising.banner.base.coroutine.Dispatchers
import be.pellatix.advertising.banner.base.debug.DebugInfoProvider
import be.pellatix.advertising.banner.base.model.ConditionValueProvider
import be.pellatix.advertising.banner.base.performance.PerformanceTracker
import be.pellatix.advertising.banner.base.tracking.AdvertisingTrackingEvent.EnrichmentError
import be.pellatix.advertising.banner.base.tracking.LeadformErrorReason
import be.pellatix.advertising.banner.base.tracking.PoliticalAdErrorReason
import be.pellatix.advertising.banner.base.tracking.TrackingEventsManager
import be.pellatix.advertising.banner.base.util.SdkVersionProvider
import be.pellatix.advertising.banner.base.util.cleanScope
import be.pellatix.advertising.banner.enrichments.models.CreativeEnrichmentModel
import be.pellatix.advertising.banner.enrichments.models.FeedEnrichment
import be.pellatix.advertising.banner.enrichments.service.CreativeEnrichmentService
import be.pellatix.advertising.banner.enrichments.service.FeedEnrichmentService
import be.pellatix.advertising.banner.xandr.TemplateManager
import be.pellatix.advertising.banner.xandr.XandrAdListener
import be.pellatix.advertising.banner.xandr.XandrAdLoadedHandler
import be.pellatix.advertising.banner.xandr.XandrNativeAdHandler
import be.pellatix.advertising.banner.xandr.model.NativeAdEnrichmentData
import be.pellatix.advertising.banner.xandr.model.NativeAdModel
import be.pellatix.advertising.banner.xandr.model.NativeAdResponseModel
import be.pellatix.advertising.banner.xandr.model.NativeTemplate
import be.pellatix.advertising.banner.xandr.model.XandrAdConfig
import be.pellatix.advertising.banner.xandr.util.NativeAdResponseHelper
import com.appnexus.opensdk.BannerAdView
import com.appnexus.opensdk.NativeAdResponse
import com.appnexus.opensdk.NativeAdSDK
import java.lang.ref.WeakReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.JsonObject

/**
 * Collaborators are mostly injectable factories with companion defaults. The view context comes
 * from bannerAdView, so no separate Context parameter is needed.
 */
class XandrAd(
    private val conditionValueProvider: ConditionValueProvider?,
    private val brandDomain: String?,
    bannerAdView: BannerAdView,
    private val lifecycle: Lifecycle,
    private val listener: AdResponseListener,
    private val xandrAdLoadedHandler: XandrAdLoadedHandler,
    private val templateManager: TemplateManager,
    private val adConfig: XandrAdConfig,
    private val xandrNativeAdFactory: XandrNativeAd.Factory = XandrNativeAd.Factory,
    private val nativeAdResponseModelFactory: NativeAdResponseModel.Factory = NativeAdResponseModel.Factory,
    private val trackingEventsManager: TrackingEventsManager?,
    private val creativeEnrichmentServiceFactory: CreativeEnrichmentService.Factory = CreativeEnrichmentService.Factory,
    private val feedEnrichmentServiceFactory: FeedEnrichmentService.Factory = FeedEnrichmentService.Factory,
    private val nativeAdResponseHelper: NativeAdResponseHelper = NativeAdResponseHelper,
    private val dispatchers: Dispatchers = Dispatchers,
    private val scope: CoroutineScope = lifecycle.cleanScope(),
    tracker: PerformanceTracker?,
    adTag: String?,
    xandrAdListenerFactory: XandrAdListener.Factory = XandrAdListener.Factory,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(bannerAdView.context, attrs, defStyleAttr),
    DefaultLifecycleObserver,
    XandrNativeAdHandler,
    DebugInfoProvider {

    /**
     * The banner is held weakly. Every access goes through adView, which returns null once the
     * banner is collected, so each lifecycle call uses a safe call and does nothing in that case.
     */
    private val bannerAdWeakRef: WeakReference<BannerAdView> = WeakReference(bannerAdView)
    private val adView: BannerAdView? get() = bannerAdWeakRef.get()
    /**
     * The context is kept strongly, so native ad views can still be created after the weak banner
     * reference has cleared.
     */
    private val mContext: Context = bannerAdView.context

    /**
     * Created on first use, which only happens on the enrichment path. Ads without enrichment
     * never build this service.
     */
    private val creativeEnrichmentService: CreativeEnrichmentService by lazy {
        creativeEnrichmentServiceFactory.create()
    }

    private val feedEnrichmentService: FeedEnrichmentService by lazy {
        feedEnrichmentServiceFactory.create()
    }

    /**
     * Filled by onNativeAdResponse. A later response overwrites the same two keys, and
     * provideDebugInfo hands out a copy rather than this live map.
     */
    val debugInfo: MutableMap<String, String?> = mutableMapOf()

    /**
     * The banner is added as a child before its listener is set. This object is passed to the
     * listener factory as the native ad handler, which is how native responses reach
     * onNativeAdResponse.
     */
    init {
        bannerAdView.contentDescription = "Ad View"
        contentDescription = "XandrAd"

        addView(bannerAdView)
        lifecycle.addObserver(this)
        bannerAdView.setAdListener(
            xandrAdListenerFactory.create(
                listener, adConfig, xandrAdLoadedHandler, this, tracker, adTag,
            ),
        )
    }

    /**
     * A getter, so every template lookup reads the current container width instead of a value
     * frozen at construction.
     */
    private val conditionValues
        get() = mapOf(
            "slot" to adConfig.slotName,
            "containerWidth" to conditionValueProvider?.containerWidth,
        )

    /**
     * Each layout pass forces the banner back to visible.
     */
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        adView?.visibility = View.VISIBLE
    }

    override fun onResume(owner: LifecycleOwner) {
        log("Xandr Ad resumed")
        adView?.activityOnResume()
    }

    override fun onPause(owner: LifecycleOwner) {
        log("Xandr Ad paused")
        adView?.activityOnPause()
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
        log("Xandr Ad Stopped")
        adView?.exitFullscreenVideo()
    }

    /**
     * Teardown order: stop native tracking, destroy the banner and clear its listener so no
     * further callbacks arrive, then stop observing the lifecycle.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        log("Xandr Ad Destroyed")
        NativeAdSDK.unRegisterTracking(adView)
        adView?.run {
            destroy()
            setAdListener(null)
        }
        lifecycle.removeObserver(this)
    }

    override fun provideDebugInfo(): Map<String, String?> = debugInfo.toMap()

    /**
     * The model is a var because the enrichment coroutine may replace it with a feed-enriched
     * copy.
     */
    override fun onNativeAdResponse(nativeAdResponse: NativeAdResponse) {
        var nativeAdResponseModel = nativeAdResponseModelFactory.create(
            nativeAdResponse,
            adConfig.nativeAdConfig,
        )

        debugInfo.putAll(
            mapOf(
                "Address" to nativeAdResponseModel.productName,
                "Creative Id" to nativeAdResponseHelper.getCreativeId(nativeAdResponseModel),
            ),
        )

        // a product name ending in "!" marks an ad that has to be enriched first
        val enrichNativeAd = nativeAdResponseModel.productName?.endsWith("!") ?: false
        // The lookup may fall back to the configured fallback product. If nothing matches, the
        // listener gets NativeAdNoFallbackProduct and no native view is added.
        val template: NativeTemplate = templateManager.getTemplate(
            conditionValues,
            nativeAdResponseModel.productName,
            adConfig.nativeAdConfig.fallbackProduct,
        ) ?: run {
            listener.onAdResponse(AdResponse.Failure.NativeAdNoFallbackProduct)
            return
        }
        val nativeAdModel = template.template

        // Enriched ads are built asynchronously; plain ads are added synchronously on the calling
        // thread.
        if (enrichNativeAd) {
            scope.launch(dispatchers.io) {
                var creativeId = nativeAdResponseHelper.getCreativeId(nativeAdResponseModel)
                var auctionId = nativeAdResponseHelper.getAuctionId(nativeAdResponseModel)

                // A null enrichment is tracked as a network error but does not abort. The feed
                // step then returns the model unchanged, the leadform step returns null, and the
                // political step succeeds with null. The ad is therefore added with enrichment
                // data whose four fields are all null.
                val creativeEnrichmentModel = getCreativeEnrichment(creativeId).also {
                    if (it == null) {
                        val e = EnrichmentError.LeadformError(
                            reason = LeadformErrorReason.DANS_NETWORK_ERROR.value,
                            creativeId = creativeId,
                            adAuctionId = auctionId,
                            adTemplate = template.name,
                            sdkVersion = SdkVersionProvider.version,
                        )
                        trackEnrichmentError(e)
                    }
                }

                // A null result means the feed fetch failed and the listener was already told, so
                // the coroutine ends without adding a view.
                nativeAdResponseModel = validateAndApplyFeedEnrichmentModel(
                    creativeEnrichmentModel, nativeAdResponseModel,
                ) ?: return@launch

                // A missing or unusable leadform template does not stop the ad; it is shown
                // without a leadform.
                val leadformModel = validateAndRetrieveLeadformTemplate(
                    creativeEnrichmentModel, creativeId, auctionId, template,
                )

                // Unlike the leadform case, a missing disclaimer template cancels the whole ad.
                val politicalModel =
                    validateAndRetrievePoliticalAdDisclaimerTemplate(
                        creativeEnrichmentModel, creativeId, auctionId, template,
                    ).getOrElse {
                        return@launch
                    }

                // The leadgen data and its template are set together or not at all, so the native
                // view never receives one without the other.
                val model = NativeAdEnrichmentData(
                    leadgen =
                    if (creativeEnrichmentModel?.leadgen != null && leadformModel != null) {
                        creativeEnrichmentModel.leadgen
                    } else {
                        null
                    },

                    leadgenTemplate =
                    if (creativeEnrichmentModel?.leadgen != null && leadformModel != null) {
                        leadformModel
                    } else {
                        null
                    },

                    politicalAdDisclaimer =
                    creativeEnrichmentModel?.politicalAdDisclaimer,

                    politicalAdDisclaimerTemplate = politicalModel,
                )

                // Adding a child view has to happen on the main thread, hence the switch back from
                // io.
                withContext(dispatchers.main) {
                    addNativeAdvertisement(nativeAdResponseModel, nativeAdModel, model)
                }
            }
        } else {
            addNativeAdvertisement(nativeAdResponseModel, nativeAdModel)
        }
    }

    /**
     * Returns the input model when there is no enrichment or no feed, and the enriched model when
     * the feed fetch succeeds. It returns null only when that fetch gives null, after reporting
     * FeedEnrichmentError on the main dispatcher.
     */
    private suspend fun validateAndApplyFeedEnrichmentModel(
        model: CreativeEnrichmentModel?,
        adResponseModel: NativeAdResponseModel,
    ): NativeAdResponseModel? {
        if (model == null) { // no creative enrichment available
            return adResponseModel
        }

        val feedEnrichment = model.feed
        return if (feedEnrichment == null) { // only Leadform or political ad disclaimer present
            adResponseModel
        } else { // Feed present
            val feedNativeAdObject = getFeedNativeAdObject(feedEnrichment)

            if (feedNativeAdObject == null) {
                withContext(Dispatchers.main) {
                    listener.onAdResponse(AdResponse.Failure.FeedEnrichmentError)
                }
                null
            } else {
                adResponseModel.applyFeedEnrichment(feedNativeAdObject)
            }
        }
    }

    /**
     * Returns null silently when there is no leadgen data. The lookup passes no fallback product.
     * A null result is tracked as MISSING_TEMPLATE. A template that is not a Leadform, for
     * example, gives null from the cast, the elvis makes that true, and the result is tracked as
     * TEMPLATE_ERROR; an empty Leadform model list does the same. Either error returns null.
     */
    private fun validateAndRetrieveLeadformTemplate(
        model: CreativeEnrichmentModel?,
        creativeId: String,
        auctionId: String,
        template: NativeTemplate,
    ): NativeAdModel? {
        val leadformEnrichment = model?.leadgen ?: return null
        val leadformTemplate = templateManager.getTemplate(conditionValues, leadformEnrichment.productName)?.template
        val leadformError = when {
            leadformTemplate == null -> LeadformErrorReason.MISSING_TEMPLATE
            (leadformTemplate as? NativeAdModel.Leadform)?.nativeAdModels?.isEmpty() ?: true -> LeadformErrorReason.TEMPLATE_ERROR
            else -> null
        }

        if (leadformError != null) {
            val e = EnrichmentError.LeadformError(
                reason = leadformError.value,
                creativeId = creativeId,
                adAuctionId = auctionId,
                adTemplate = template.name,
                sdkVersion = SdkVersionProvider.version,
            )

            trackEnrichmentError(e)
            return null
        }

        return leadformTemplate
    }

    /**
     * The Result separates three cases for the caller. No disclaimer gives success(null). A
     * disclaimer whose product has no template is tracked, reported as PoliticalAdMissingProduct,
     * and returned as failure. A found template is returned as success.
     */
    private suspend fun validateAndRetrievePoliticalAdDisclaimerTemplate(
        model: CreativeEnrichmentModel?,
        creativeId: String,
        auctionId: String,
        template: NativeTemplate,
    ): Result<NativeAdModel?> {
        val disclaimer = model?.politicalAdDisclaimer ?: return Result.success(null)
        val templateModel = templateManager.getTemplate(conditionValues, disclaimer.product)?.template ?: run {
            val value = PoliticalAdErrorReason.MISSING_TEMPLATE.value
            val e = EnrichmentError.PoliticalAdDisclaimerError(
                reason = value,
                creativeId = creativeId,
                adAuctionId = auctionId,
                sdkVersion = SdkVersionProvider.version,
            )

            trackEnrichmentError(e)
            withContext(Dispatchers.main) {
                listener.onAdResponse(AdResponse.Failure.PoliticalAdMissingProduct)
            }
            return Result.failure(
                IllegalStateException("" + AdResponse.Failure.PoliticalAdMissingProduct + ": ${disclaimer.product}"),
            )
        }

        return Result.success(templateModel)
    }

    /**
     * Does nothing when no tracking manager was supplied.
     */
    private fun trackEnrichmentError(e: EnrichmentError) = trackingEventsManager?.track(e)

    private suspend fun getCreativeEnrichment(creativeId: String): CreativeEnrichmentModel? {
        return creativeEnrichmentService.fetch(creativeId)
    }

    private suspend fun getFeedNativeAdObject(
        enrichment: FeedEnrichment,
    ): JsonObject? {
        // The feed fetch is parameterised with the feed context from the native ad config.
        return feedEnrichmentService.fetch(enrichment, adConfig.nativeAdConfig.feedContext)
    }

    /**
     * Each call adds another child view. brandDomain is passed as the ad id, and enrichmentData
     * stays null on the plain path.
     */
    private fun addNativeAdvertisement(
        nativeAdResponseModel: NativeAdResponseModel,
        nativeAdModel: NativeAdModel,
        enrichmentData: NativeAdEnrichmentData? = null,
    ) {
        addView(
            xandrNativeAdFactory.create(
                adId = brandDomain,
                context = mContext,
                nativeAdResponseModel = nativeAdResponseModel,
                adConfig = adConfig,
                xandrAdLoadedHandler = xandrAdLoadedHandler,
                trackingEventsManager = trackingEventsManager,
                adResponseListener = listener,
                template = nativeAdModel,
                enrichmentData = enrichmentData,
                lifecycle = lifecycle,
            ),
        )
    }
}
