/*
 * Configures the global Xandr SDK once at construction, then on each load call builds a banner
 * view from an XandrAdConfig and starts its request. Construction applies test mode, do-not-track
 * and, when given, the DSA settings. Load updates consents, sets user IDs according to consent,
 * configures the view and the video player settings, then launches a coroutine. That coroutine
 * runs the keyword processor on the io dispatcher and sends the request on the main dispatcher.
 * The XandrAd is returned before the request goes out and wraps the same view and listener.
 * SDKSettings calls are static, so each load overwrites what the previous one set.
 */
package be.pellatix.advertising.banner.xandr

import be.pellatix.advertising.banner.xandr.enhancer.XandrRequestEnhancer
import android.content.Context
import androidx.lifecycle.LifecycleOwner
import be.pellatix.advertising.banner.base.AdManager
import be.pellatix.advertising.banner.base.AdResponse
import be.pellatix.advertising.banner.base.AdResponseListener
import be.pellatix.advertising.banner.base.coroutine.Dispatchers
import be.pellatix.advertising.banner.base.coroutine.ScopeProvider
import be.pellatix.advertising.banner.base.domain.ConsentsManager
import be.pellatix.advertising.banner.base.model.ConditionValueProvider
import be.pellatix.advertising.banner.base.performance.PerformanceEvent.AdPerformanceEvent
import be.pellatix.advertising.banner.base.performance.PerformanceTracker
import be.pellatix.advertising.banner.base.tracking.TrackingEventsManager
import be.pellatix.advertising.banner.xandr.model.DSAConfig
import be.pellatix.advertising.banner.xandr.model.XandrAdConfig
import be.pellatix.advertising.banner.xandr.view.XandrAd
import com.appnexus.opensdk.ANDSASettings
import com.appnexus.opensdk.ANDSATransparencyInfo
import com.appnexus.opensdk.ANUserId
import com.appnexus.opensdk.ANVideoPlayerSettings
import com.appnexus.opensdk.SDKSettings
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Xandr ad manager to be used to load ads.
 * Make sure all the required dependencies are added to load an ad.
 */
class XandrAdvertisingManager(
    private var brandDomain: String?,
    private var memberId: Int,
    private val consentsManager: ConsentsManager,
    requestEnhancers: List<XandrRequestEnhancer>,
    testMode: Boolean,
    doNotTrack: Boolean,
    config: DSAConfig?,
    private val templateManager: TemplateManager,
    private var trackingEventsManager: TrackingEventsManager?,
    private var performanceTracker: PerformanceTracker?,
    private val bannerAdViewFactory: BannerAdViewFactory = BannerAdViewFactory,
    xandrCustomKeyWordsProcessorFactory: XandrCustomKeyWordsProcessorFactory = XandrCustomKeyWordsProcessorFactory { DefaultXandrCustomKeyWordsProcessor(requestEnhancers = it) },
    private val scopeProvider: ScopeProvider = ScopeProvider,
    private val dispatchers: Dispatchers = Dispatchers,
    private val videoPlayerSettings: ANVideoPlayerSettings = ANVideoPlayerSettings.getVideoPlayerSettings()
) : AdManager<XandrAdConfig?, XandrAd>() {
    // Built once from the injected factory, by default a DefaultXandrCustomKeyWordsProcessor over
    // requestEnhancers, and reused by every load call.
    private val xandrCustomKeyWordsProcessor = xandrCustomKeyWordsProcessorFactory.create(requestEnhancers)
    // Stays null until setConditionValueProvider is called. Load hands the value current at that
    // moment to each new XandrAd, so a later change does not reach ads already created.
    private var conditionValueProvider: ConditionValueProvider? = null

    init{
        setupXandrSDK(testMode, doNotTrack, config)
    }

    // Only static SDK settings are written here, so a second manager instance overwrites the first
    // one's values. A null config leaves the DSA settings as they were.
    private fun setupXandrSDK(testMode: Boolean, doNotTrack: Boolean, config: DSAConfig?){
        // enable or disable Xandr test mode
        SDKSettings.enableTestMode(testMode)

        // set doNotTrack
        SDKSettings.setDoNotTrack(doNotTrack)

        config?.let {
            ANDSASettings.setDSARequired(it.required)
            ANDSASettings.setPubRender(it.pubRender.value)
            ANDSASettings.setDataToPub(it.dataToPub.value)
            // Each transparency entry becomes an ANDSATransparencyInfo with its domain and
            // dsaParams, collected into an ArrayList.
            ANDSASettings.setTransparencyList(ArrayList(it.transparencyList.map { transparency ->
                ANDSATransparencyInfo(transparency.domain, transparency.dsaParams)
            }))
        }

    }

    /**
     * @param provider provider that provides the required keyValue values for the pre-bid
     */
    fun setConditionValueProvider(provider: ConditionValueProvider) {
        this.conditionValueProvider = provider
    }

    /**
     * @param xandrConfig config that contain specific details to configure the ad
     * @param listener listener for events from the ad instance
     * @param customAdId optional parameter required for inline ads to differentiate between ads
     */
    @Suppress("SpreadOperator")
    override fun load(
        context: Context,
        lifecycleOwner: LifecycleOwner,
        xandrConfig: XandrAdConfig?,
        listener: AdResponseListener,
        customAdId: String?
    ): XandrAd? {
        // A null config ends the call at once. The listener gets InvalidConfig, and no view, SDK
        // setting or coroutine is created.
        if (xandrConfig == null) {
            listener.onAdResponse(AdResponse.Failure.InvalidConfig("Xandr config is invalid"))
            return null
        }

        // update consents when they are provided
        xandrConfig.consents?.let { consentsManager.updateConsent(it) }

        // A new view is created on every call. The default factory is the BannerAdViewFactory
        // object.
        val adView = bannerAdViewFactory.create(context)

        // determine userIds based on user consent
        with(consentsManager) {
            if (isTargetedAdsEnabled) {
                // Takes the first key, in preferredPublisherId order, that has a value in userIds.
                // For example, keys [a, b] with userIds {b: x} give x, and no match gives null.
                val preferredPublisherId = xandrConfig.preferredPublisherId.firstNotNullOfOrNull { xandrConfig.userIds[it] }
                // Each external ID uses the same first-match lookup over its own preferredUserId
                // keys, so an entry can carry a null ID.
                val userIds = xandrConfig.externalUserIds.map { id ->
                    ANUserId(
                        id.userIdSource,
                        id.preferredUserId.firstNotNullOfOrNull { xandrConfig.userIds[it] }
                    )
                }
                SDKSettings.setUserIds(userIds)
                SDKSettings.setPublisherUserId(preferredPublisherId)
            } else {
                // Without targeted-ads consent, IDs left by an earlier load are cleared, not kept.
                SDKSettings.setUserIds(emptyList())
                SDKSettings.setPublisherUserId("")
            }
        }
        // AAID use is turned off unless the config's aaid flag is true, whatever the consent
        // branch above decided.
        SDKSettings.disableAAIDUsage(!xandrConfig.automaticallyAddedDeviceIds.aaid)

        adView.apply {
            // The config's memberId wins; the constructor's memberId applies only when the
            // config's is null.
            setInventoryCodeAndMemberID(xandrConfig.memberId ?: memberId, xandrConfig.inventoryCode)
            clickThroughAction = com.appnexus.opensdk.ANClickThroughAction.RETURN_URL
            // Zero auto-refresh interval, so this view does not reload ads on its own.
            autoRefreshInterval = 0
            xandrConfig.nativeAdConfig.rendererId?.let { setRendererId(it.toInt()) }
            setAllowBannerDemand(xandrConfig.adType.banner)
            setAllowNativeDemand(xandrConfig.adType.native)
            setAllowVideoDemand(xandrConfig.adType.video)
            setAdSizes(xandrConfig.sizes.map { com.appnexus.opensdk.AdSize(it.width, it.height) })
        }

        // This settings object belongs to the manager, not the view, so each load rewrites it with
        // the current config's video UX values.
        videoPlayerSettings.apply {
            shouldShowTopBar(xandrConfig.adUx.showVideoTopBar)
            shouldShowAdText(xandrConfig.adUx.showVideoAdText)
            setAdText(xandrConfig.adUx.videoAdText)
            shouldShowFullScreenControl(xandrConfig.adUx.showVideoFullScreenControl)
            shouldShowClickThroughControl(xandrConfig.adUx.showVideoLearnMoreControl)
            setClickThroughText(xandrConfig.adUx.videoLearnMoreText)
            shouldShowVolumeControl(xandrConfig.adUx.showVideoVolumeControl)
        }

        xandrConfig.forceCreativeId?.let {
            adView.setForceCreativeId(it.toInt())
        }

        // The work is tied to the scope scopeProvider gives for lifecycleOwner. Keyword processing
        // must finish before loadAd, so it runs first on io and the request follows.
        scopeProvider.provideScope(lifecycleOwner).launch(dispatchers.io) {
            performanceTracker?.track(AdPerformanceEvent.AdHeaderBiddingStarted(customAdId))
            xandrCustomKeyWordsProcessor.process(adView, xandrConfig, consentsManager)
            performanceTracker?.track(AdPerformanceEvent.AdHeaderBiddingFinished(customAdId))
            // loadAd and the listener callbacks below run on the main dispatcher.
            withContext(dispatchers.main){
                try {
                    // adFree is read only after processing, so the latest consent state decides.
                    // An ad-free user gets the AdFree event and no request or AdRequestSent
                    // metric.
                    if(!consentsManager.adFree) {
                        adView.loadAd()
                        performanceTracker?.track(AdPerformanceEvent.AdRequestSent(customAdId))
                    } else {
                        listener.onAdResponse(AdResponse.Event.AdFree)
                    }
                } catch(_: OutOfMemoryError){
                    listener.onAdResponse(AdResponse.Failure.LowMemoryError)
                }
            }
        }

        // Built and returned right away, while the coroutine may still be running, so callers get
        // an XandrAd even when no request is ever sent.
        return XandrAdLoadedHandler(
            shouldCollapseOnFailure = xandrConfig.adUx.shouldCollapse
        ).let {
            XandrAd(
            conditionValueProvider = this@XandrAdvertisingManager.conditionValueProvider,
            brandDomain = brandDomain,
            bannerAdView = adView,
            lifecycle = lifecycleOwner.lifecycle,
            listener = listener,
            xandrAdLoadedHandler = it,
            templateManager = templateManager,
            adConfig = xandrConfig,
            trackingEventsManager = trackingEventsManager,
            tracker = performanceTracker,
            adTag = customAdId
        )
        }
    }

    // Passes its arguments to the constructor and leaves the factories, scope, dispatchers and
    // video settings at their defaults. Its parameter order differs from the constructor's: config
    // and doNotTrack come last.
    companion object Factory {
        fun create(
            brandDomain: String?,
            memberId: Int,
            consentsManager: ConsentsManager,
            requestEnhancers: List<XandrRequestEnhancer>,
            testMode: Boolean,
            templateManager: TemplateManager,
            trackingEventsManager: TrackingEventsManager?,
            performanceTracker: PerformanceTracker?,
            config: DSAConfig?,
            doNotTrack: Boolean
        ) = XandrAdvertisingManager(
            brandDomain,
            memberId,
            consentsManager,
            requestEnhancers,
            testMode,
            doNotTrack,
            config,
            templateManager,
            trackingEventsManager,
            performanceTracker,
        )
    }
}
