/*
 * AdManager returns an ad container view for a slot config straight away and fills it later from a
 * coroutine. Network managers, feature flags, tracking and the performance tracker are wrapped in
 * ChangeAwareInstance objects fed by configProvider.getConfig, and the dispatcher is wrapped the
 * same way around the pair of network managers. load checks the config, builds and decorates the
 * container, and runs the memory check. It then starts the request at once, or waits for a
 * viewport threshold when lazy loading is on. addAdViewToContainer asks the dispatcher for a view,
 * adds it on the main dispatcher, or reports AdViewNotAvailable.
 */
package be.pellatix.advertising.banner

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.annotation.VisibleForTesting
import androidx.lifecycle.LifecycleOwner
import be.pellatix.advertising.banner.base.AdContainerViewDecorator
import be.pellatix.advertising.banner.base.AdResponse
import be.pellatix.advertising.banner.base.AdResponseListener
import be.pellatix.advertising.banner.base.ImageLoader
import be.pellatix.advertising.banner.base.ViewDecorator
import be.pellatix.advertising.banner.base.coroutine.Dispatchers
import be.pellatix.advertising.banner.base.coroutine.ScopeProvider
import be.pellatix.advertising.banner.base.debug.DebugInfoHolder
import be.pellatix.advertising.banner.base.debug.DebugInfoProvider
import be.pellatix.advertising.banner.base.domain.ConsentsManager
import be.pellatix.advertising.banner.base.listener.AdContainerAdResponseListener
import be.pellatix.advertising.banner.base.listener.MultiAdResponseListener
import be.pellatix.advertising.banner.base.model.ConditionValueProvider
import be.pellatix.advertising.banner.base.performance.PerformanceTracker
import be.pellatix.advertising.banner.base.tracking.TrackingEventsManager
import be.pellatix.advertising.banner.base.util.ChangeAwareInstance
import be.pellatix.advertising.banner.base.view.AdContainer
import be.pellatix.advertising.banner.base.warn
import be.pellatix.advertising.banner.builder.dfp.DfpInitialisationConfigBuilder
import be.pellatix.advertising.banner.builder.xandr.XandrInitialisationConfigBuilder
import be.pellatix.advertising.banner.config.FeatureFlags
import be.pellatix.advertising.banner.config.InitConfig
import be.pellatix.advertising.banner.config.InitialisationOption
import be.pellatix.advertising.banner.config.SDKsInitializer
import be.pellatix.advertising.banner.dfp.DfpAdvertisingManager
import be.pellatix.advertising.banner.features.AdPerformanceAnalyzer
import be.pellatix.advertising.banner.features.AdViewportObserver
import be.pellatix.advertising.banner.model.AdConfig
import be.pellatix.advertising.banner.provider.ConfigProvider
import be.pellatix.advertising.banner.xandr.TemplateManager
import be.pellatix.advertising.banner.xandr.XandrAdvertisingManager
import be.pellatix.advertising.optout.OptOutAdvertisingManager
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Entry point of the SDK to request and load ads.
 */
class AdManager @VisibleForTesting internal constructor(
    private val sdksInitializer: SDKsInitializer,
    private var consentsManager: ConsentsManager,
    private val imageLoader: ImageLoader?,
    trackingEventsManager: TrackingEventsManager?,
    performanceTracker: PerformanceTracker?,
    private val xandrInitialisationConfigBuilder: XandrInitialisationConfigBuilder,
    private val dfpInitialisationConfigBuilder: DfpInitialisationConfigBuilder,
    private val initialisationOptions: List<InitialisationOption>,
    private val featureFlagFactory: FeatureFlags.Factory,
    private var disabledAdvertisingManagerFactory: DisabledAdvertisingManager.Factory,
    private var dfpAdvertisingManagerFactory: DfpAdvertisingManager.Factory,
    private var xandrAdvertisingManagerFactory: XandrAdvertisingManager.Factory,
    private var optOutAdvertisingManagerFactory: OptOutAdvertisingManager.Factory,
    private val adContainerFactory: AdContainer.Factory,
    private val adViewportObserverFactory: AdViewportObserver.Factory,
    private val adPerformanceAnalyzerFactory: AdPerformanceAnalyzer.Factory,
    private val adContainerAdResponseListenerFactory: AdContainerAdResponseListener.Factory,
    private val multiAdResponseListenerFactory: MultiAdResponseListener.Factory,
    private val templateManagerFactory: TemplateManager.Factory,
    private val adContainerViewDecorator: ViewDecorator<AdContainer>,
    private val configProvider: ConfigProvider,
    private val debugInfoHolderFactory: DebugInfoHolder.Factory,
    private val conditionValueProviderFactory: ConditionValueProvider.Factory,
    private val adDispatcherFactory: AdDispatcher.Factory,
    private val scopeProvider: ScopeProvider,
) : be.pellatix.advertising.banner.base.AdManager<AdConfig?, ViewGroup>() {

    // Built once on first use from its factory and not tied to the init config, unlike the network
    // managers below.
    private val disabledAdvertisingManager by lazy { disabledAdvertisingManagerFactory.create() }

    // Flags are derived from the current init config by featureFlagFactory. The manager builders
    // read them with required, while load reads them with get() and falls back when they are
    // absent.
    private val featureFlags = ChangeAwareInstance(
        sourceFactory = configProvider::getConfig,
        provider = featureFlagFactory::create,
    )

    // The DFP manager is built from the init config plus the required feature flags, and it takes
    // only the header bidders from the built initialisation config.
    private val dfpAdvertisingManager: DfpAdvertisingManager? by ChangeAwareInstance(
        sourceFactory = configProvider::getConfig,
        provider = { advertisingConfig: InitConfig? ->
            dfpInitialisationConfigBuilder
                .build(advertisingConfig, featureFlags.required)
                .let {
                    // this.performanceTracker is the config-gated ChangeAwareInstance field, not
                    // the constructor parameter of the same name, so the tracker is null here
                    // unless the config enables performance logging.
                    dfpAdvertisingManagerFactory.create(
                        it.headerBidders,
                        consentsManager,
                        this.performanceTracker.get(),
                    )
                }
        }
    ).lazy()

    // The Xandr manager is null when the built initialisation config has no memberId. For example,
    // a config without a Xandr member id logs a warning and yields null, and the dispatcher then
    // receives null as the first element of its pair.
    private val xandrAdvertisingManager: XandrAdvertisingManager? by ChangeAwareInstance(
        sourceFactory = configProvider::getConfig,
        provider = { advertisingConfig: InitConfig? ->
            val configType = configProvider.getConfigType()
            val xandrInitialisationConfig = xandrInitialisationConfigBuilder.build(
                config = advertisingConfig,
                flags = featureFlags.required,
                initialisationOptions = initialisationOptions,
                initConfigType = configType,
            )

            xandrInitialisationConfig.memberId?.let { memberId ->
                val products = advertisingConfig?.xandr?.products ?: emptyList()
                // Products and templates fall back to empty lists when the init config or its
                // xandr section is null.
                val templateManager = templateManagerFactory.create(
                    products = products,
                    templates = advertisingConfig?.xandr?.templates ?: emptyList(),
                )

                // Tracking and the performance tracker come from the config-gated fields, so
                // either may be null for this manager.
                xandrAdvertisingManagerFactory.create(
                    brandDomain = xandrInitialisationConfig.brandDomain,
                    memberId = memberId,
                    consentsManager = consentsManager,
                    requestEnhancers = xandrInitialisationConfig.requestEnhancers,
                    testMode = xandrInitialisationConfig.enableTestMode,
                    templateManager = templateManager,
                    trackingEventsManager = this.trackingEventsManager.get(),
                    performanceTracker = this.performanceTracker.get(),
                    config = xandrInitialisationConfig.dsa,
                    doNotTrack = xandrInitialisationConfig.enableDoNotTrack,
                )
            } ?: run {
                // A missing member id is only logged. Returning null leaves the Xandr manager
                // absent instead of failing construction.
                warn("You did not provide a Xandr member id. Please provide one to ensure that Xandr works.")
                null
            }
        }
    ).lazy()

    // Created once, so the performance tracker read here is the one current at first access. A
    // later config change does not replace it, unlike the DFP and Xandr managers.
    private val optOutAdvertisingManager by lazy {
        optOutAdvertisingManagerFactory.create(
            consentsManager = consentsManager,
            this.performanceTracker.get(),
        )
    }

    // The dispatcher is rebuilt whenever xandrAdvertisingManager or dfpAdvertisingManager is
    // rebuilt after a config change, so it always uses the current instances.
    // performanceTracker and featureFlags are instead passed as ChangeAwareInstance objects on
    // each request.
    private val adDispatcherInstance by lazy {
        // The source is the pair of current Xandr and DFP managers. Reading it touches both
        // delegated properties, which builds them on first access.
        ChangeAwareInstance(
            sourceFactory = { xandrAdvertisingManager to dfpAdvertisingManager },
            provider = { managers: Pair<XandrAdvertisingManager?, DfpAdvertisingManager?> ->
                adDispatcherFactory.create(
                    xandrAdvertisingManager = managers.first,
                    optOutAdvertisingManager = optOutAdvertisingManager,
                    dfpAdvertisingManager = managers.second,
                    disabledAdvertisingManager = disabledAdvertisingManager,
                    scopeProvider = scopeProvider,
                )
            }
        )
    }

    // Read on every request, so each request uses the dispatcher built for the managers current at
    // that moment.
    private val adDispatcher
        get() = adDispatcherInstance.required

    // Inside the lambda, trackingEventsManager is the constructor parameter. It is kept only when
    // the config has a tracking section with non-null enabledEvents. A null config, a null
    // tracking section or null enabledEvents gives null, and so does an empty list.
    private val trackingEventsManager = ChangeAwareInstance(
        sourceFactory = configProvider::getConfig,
        provider = { advertisingConfig: InitConfig? ->
            advertisingConfig?.tracking?.enabledEvents?.let { enabledEvents ->
                trackingEventsManager.takeUnless { enabledEvents.isEmpty() }
            }
        }
    )

    // The injected tracker is kept only when performance.logEvents is exactly true. A null config,
    // a null performance section or false gives null.
    private val performanceTracker = ChangeAwareInstance(
        sourceFactory = configProvider::getConfig,
        provider = { advertisingConfig: InitConfig? ->
            performanceTracker.takeIf {
                // The comparison with true treats a null logEvents the same as false.
                advertisingConfig?.performance?.logEvents == true
            }
        }
    )

    // The public constructor fixes every collaborator to the default singleton factories and
    // objects. Only the options, the image loader, the flag factory, the trackers, the SDK
    // initializer and the consents manager come from the caller.
    constructor(
        initialisationOptions: List<InitialisationOption>,
        loader: ImageLoader?,
        featureFlagFactory: FeatureFlags.Factory,
        performanceTracker: PerformanceTracker,
        trackingEventsManager: TrackingEventsManager,
        sdksInitializer: SDKsInitializer,
        consentsManager: ConsentsManager,
    ) : this(
        xandrInitialisationConfigBuilder = XandrInitialisationConfigBuilder(),
        dfpInitialisationConfigBuilder = DfpInitialisationConfigBuilder(),
        disabledAdvertisingManagerFactory = DisabledAdvertisingManager.Factory,
        dfpAdvertisingManagerFactory = DfpAdvertisingManager.Factory,
        xandrAdvertisingManagerFactory = XandrAdvertisingManager.Factory,
        optOutAdvertisingManagerFactory = OptOutAdvertisingManager.Factory,
        adContainerFactory = AdContainer.Factory,
        adViewportObserverFactory = AdViewportObserver.Factory,
        adPerformanceAnalyzerFactory = AdPerformanceAnalyzer.Factory,
        adContainerAdResponseListenerFactory = AdContainerAdResponseListener.Factory,
        multiAdResponseListenerFactory = MultiAdResponseListener.Factory,
        templateManagerFactory = TemplateManager.Factory,
        adContainerViewDecorator = AdContainerViewDecorator(),
        sdksInitializer = sdksInitializer,
        configProvider = ConfigProvider,
        debugInfoHolderFactory = DebugInfoHolder.Factory,
        conditionValueProviderFactory = ConditionValueProvider.Factory,
        adDispatcherFactory = AdDispatcher.Factory,
        scopeProvider = ScopeProvider,
        consentsManager = consentsManager,
        initialisationOptions = initialisationOptions,
        imageLoader = loader,
        featureFlagFactory = featureFlagFactory,
        trackingEventsManager = trackingEventsManager,
        performanceTracker = performanceTracker,
    )

    // The container is returned synchronously in every case. The ad view, when one arrives, is
    // added to it later by the launched coroutine.
    override fun load(
        context: Context,
        lifecycleOwner: LifecycleOwner,
        config: AdConfig?,
        adResponseListener: AdResponseListener,
        identifier: String?,
    ): ViewGroup {
        // A null config fails fast: the listener gets InvalidConfig at once, and an empty, hidden
        // container is returned without starting any request.
        if (config == null) {
            adResponseListener.onAdResponse(AdResponse.Failure.InvalidConfig("Please verify all values provided."))
            return adContainerFactory
                .createEmpty(context)
                .apply { hideAd() }
        }

        // Each container gets its own debug info holder. The debug view stays disabled when no
        // feature flags are available.
        val adContainer = adContainerFactory
            .create(
                context = context,
                adUx = config.adUx,
                debugInfoHolder = debugInfoHolderFactory.create(),
                debugViewEnabled = featureFlags.get()?.creativeDebugEnabled ?: false,
            )
        // Decoration uses the slot's adUx before any listener or request is set up.
        adContainerViewDecorator.decorate(adContainer, config.adUx)
        // The caller's listener is registered in a fresh multi listener. The multi listener is
        // what the analyzer and the dispatcher report to.
        val multiAdResponseListener = multiAdResponseListenerFactory
            .create()
            .apply {
                addListener(adResponseListener)
            }

        // The analyzer is created per load from the slot's adPerformance settings.
        val analyzer = adPerformanceAnalyzerFactory
            .create(
                adPerformance = config.adPerformance,
            )

        // The viewport observers and the ad request are set up inside the block passed to the
        // analyzer's memory check, together with the multi listener for reporting.
        analyzer.ensureMemoryAvailabilityBeforeLoad(
            adContainerAdResponseListener = multiAdResponseListener,
        ) {
            // With zero thresholds this observer fires when the container itself enters the viewport.
            // The event goes straight to the caller's listener, not through the multi listener.
            adViewportObserverFactory.create(
                adContainerView =  adContainer,
                thresholdDown = 0,
                thresholdUp = 0,
                lifecycle = lifecycleOwner.lifecycle,
                onThresholdHit = { adResponseListener.onAdResponse(AdResponse.Event.AdInViewport) },
            )

            // The request is captured as a lambda so the eager and lazy paths start it with the
            // same arguments.
            val addAdViewToContainer = {
                addAdViewToContainer(
                    context,
                    lifecycleOwner,
                    config,
                    multiAdResponseListener,
                    adContainer,
                    identifier,
                )
            }

            // Without lazy loading the request starts immediately. Otherwise a second observer
            // starts it when the container crosses the adUx lazy-loading thresholds for scrolling
            // down and up.
            if (!config.adUx.lazyLoadingEnabled) {
                addAdViewToContainer.invoke()
            } else {
                adViewportObserverFactory.create(
                    adContainerView =  adContainer,
                    thresholdDown = config.adUx.lazyLoadingThreshold,
                    thresholdUp = config.adUx.lazyLoadingThresholdUp,
                    lifecycle = lifecycleOwner.lifecycle,
                    onThresholdHit = addAdViewToContainer,
                )
            }
        }

        // The container is returned before the request completes, and possibly before it starts
        // when lazy loading is on.
        return adContainer
    }

    // Debug info is attached only for views that supply their own debug details. Any other view,
    // including null, clears the debug view.
    private fun AdContainer.updateDebugInfoForView(
        view: View?,
        config: AdConfig,
        identifier: String?
    ) {
        if (view is DebugInfoProvider) {
            setDebugInfo(
                debugInfo = configProvider.getConfig().let { initialisationConfig ->
                    config.toDebugProperties().toMutableMap().apply {
                        // The identifier is stored even when null, so the key is always present in
                        // the map.
                        put("Slot Identifier", identifier)
                        // The version is null when configProvider has no init config at this
                        // point.
                        put("Init Config Version", initialisationConfig?.configVersion)
                    }
                },
                additionalDebugInfoProvider = view,
            )
        } else {
            removeDebugView()
        }
    }

    // A per-request container listener is built from the container, its decorator and adUx. The
    // dispatcher also receives the ChangeAwareInstance wrappers for the tracker and flags, not
    // resolved values, and it gets factories that build the condition value provider and update
    // debug info on demand.
    private suspend fun createAdView(
        context: Context,
        owner: LifecycleOwner,
        config: AdConfig,
        listener: MultiAdResponseListener,
        adContainer: AdContainer,
        identifier: String?,
    ): View? {
        val adResponseListener = adContainerAdResponseListenerFactory.create(
            adContainer = adContainer,
            adContainerViewDecorator = adContainerViewDecorator,
            adUx = config.adUx,
        )

        return adDispatcher.requestAdView(
            context = context,
            lifecycleOwner = owner,
            adConfig = config,
            adResponseListener = listener,
            adUnitId = identifier,
            adContainerListener = adResponseListener,
            sdkInitializer = sdksInitializer,
            performanceTracker = performanceTracker,
            featureFlags = featureFlags,
            conditionValueProvider = { conditionValueProviderFactory.create(adContainer) },
            updateDebugInfoProvider = { view, config -> adContainer.updateDebugInfoForView(view, config, identifier) },
        )
    }

    // The request runs in the scope provided for the lifecycle owner. A null view is reported to
    // the multi listener as AdViewNotAvailable and is never added to the container.
    private fun addAdViewToContainer(
        context: Context,
        owner: LifecycleOwner,
        config: AdConfig,
        listener: MultiAdResponseListener,
        adContainer: AdContainer,
        identifier: String?,
    ) {
        scopeProvider.provideScope(owner).launch {
            createAdView(
                context = context,
                owner = owner,
                config = config,
                listener = listener,
                adContainer = adContainer,
                identifier = identifier,
            )
                ?.let {
                    // addAd runs on Dispatchers.main, whatever dispatcher createAdView resumed on.
                    withContext(Dispatchers.main) {
                        adContainer.addAd(it)
                    }
                }
                ?: listener.onAdResponse(AdResponse.Failure.AdViewNotAvailable)
        }
    }
}
