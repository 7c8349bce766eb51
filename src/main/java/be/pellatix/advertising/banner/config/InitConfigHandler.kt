/*
 * Loads the ad SDK's init configuration from three sources (shipped, on-disk cache, remote fetch)
 * and publishes whichever one wins to ConfigProvider. Construction launches an IO coroutine that
 * reads the shipped and cached configs. It then either runs the setup callback at once or waits
 * for the process to start, fetches remotely, caches the result and runs the callback. Observable
 * properties re-run the selection on every source change, which keeps initConfigType and
 * initConfigVersion in step. The callback configures header bidding, logging, tracking and fonts,
 * then initialises the SDKs and reports completion on the main dispatcher.
 */
package be.pellatix.advertising.banner.config

import android.app.Application

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner

import be.pellatix.advertising.banner.AdManager
import be.pellatix.advertising.banner.base.ImageLoader
import be.pellatix.advertising.banner.base.InitConfigType
import be.pellatix.advertising.banner.base.coroutine.Dispatchers
import be.pellatix.advertising.banner.base.domain.ConsentsManager
import be.pellatix.advertising.banner.base.model.Condition
import be.pellatix.advertising.banner.base.model.Tracking
import be.pellatix.advertising.banner.base.performance.PerformanceEvent
import be.pellatix.advertising.banner.base.performance.PerformanceTracker
import be.pellatix.advertising.banner.base.setLogEnabled
import be.pellatix.advertising.banner.base.tracking.AdvertisingTrackingEvent
import be.pellatix.advertising.banner.base.tracking.TrackingEventsManager
import be.pellatix.advertising.banner.provider.ConfigProvider
import be.pellatix.advertising.banner.xandr.model.NativeAdModel
import be.pellatix.advertising.banner.xandr.util.FontHelper
import be.pellatix.advertising.optout.OptOutSDKConfigurator

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

import kotlinx.serialization.json.Json
import kotlinx.serialization.modules.SerializersModule
import kotlinx.serialization.modules.polymorphic

import kotlin.properties.Delegates

import net.pellatix.privacy.privacygate.consentprovider.ConsentProvider

/**
 * Every collaborator has a default so tests can inject fakes; timeout only reaches the default
 * InitConfigConnectionManager, and the default cache shares the companion json.
 */
class InitConfigHandler internal constructor(
    private val context: Application,
    private val platform: Platform,
    private val environment: Environment,
    private val initialisationOptions: List<InitialisationOption>,
    private val imageLoader: ImageLoader?,
    private val sdkInitialized: (() -> Unit)? = null,
    performanceListener: ((PerformanceEvent) -> Unit)? = null,
    trackingListener: ((AdvertisingTrackingEvent) -> Unit)? = null,
    timeout: Long = 5_000,
    private val initConfigConnectionManager: InitConfigConnectionManager = InitConfigConnectionManager.create(timeout = timeout, jsonInstance = json),
    private val dispatchers: Dispatchers = Dispatchers,
    private val scope: CoroutineScope = MainScope(),
    private val headerBiddingWarmUp: HeaderBiddingWarmUp = HeaderBiddingWarmUp(),
    private val initConfigCache: InitConfigCache = InitConfigCache(context, platform, json),
    private val featureFlagFactory: FeatureFlags.Factory = FeatureFlags.Factory,
    private val processLifecycle: Lifecycle = ProcessLifecycleOwner.get().lifecycle,
    private val performanceTracker: PerformanceTracker = PerformanceTracker(performanceListener),
    private val trackingEventsManager: TrackingEventsManager = TrackingEventsManager(trackingListener),
    private val fontHelper: FontHelper = FontHelper,
    private val sdksInitializer: SDKsInitializer = SDKsInitializer(),
    private val consentsManager: ConsentsManager = ConsentsManager(),
) {

    companion object {
        /**
         * coerceInputValues and ignoreUnknownKeys let a config with unknown fields or invalid
         * values for non-null properties decode using defaults instead of failing.
         */
        val json = Json {
            encodeDefaults = true
            ignoreUnknownKeys = true
            useAlternativeNames = false
            isLenient = true
            coerceInputValues = true
            serializersModule = SerializersModule {
                Condition.conditionSerializers(this)
                Condition.conditionalConfigSerializers(this)
                polymorphic(NativeAdModel::class) {
                    // A NativeAdModel whose type discriminator has no registered subclass decodes
                    // as NativeAdModel.Default.
                    defaultDeserializer { NativeAdModel.Default.serializer() }
                }
            }
        }
    }

    // Any change to a config source re-evaluates which config is in use
    private var shippedInitConfig: InitConfig? by Delegates.observable(null) { _, _, _ ->
        usedInitConfig = getUsedConfig()
    }
    private var cachedInitConfig: InitConfig? by Delegates.observable(null) { _, _, _ ->
        usedInitConfig = getUsedConfig()
    }
    private var fetchedInitConfig: InitConfig? by Delegates.observable(null) { _, _, _ ->
        usedInitConfig = getUsedConfig()
    }
    /**
     * A null result leaves ConfigProvider untouched; the type passed along is current because
     * getUsedConfig updates _initConfigType before returning.
     */
    private var usedInitConfig: InitConfig? by Delegates.observable(null) { _, _, initConfig ->
        initConfig?.let { ConfigProvider.setConfig(it, _initConfigType.value) }
    }

    private val _initConfigType: MutableStateFlow<InitConfigType> =
        MutableStateFlow(InitConfigType.SHIPPED)
    private val _initConfigVersion: MutableStateFlow<String?> = MutableStateFlow(null)

    val initConfigType = _initConfigType.asStateFlow()
    val initConfigVersion = _initConfigVersion.asStateFlow()

    /**
     * Built on first access and shares this handler's trackers, initializer and consents manager,
     * so events and consent reach the same instances.
     */
    val adManager: AdManager by lazy {
        AdManager(
            initialisationOptions = initialisationOptions,
            loader = imageLoader,
            featureFlagFactory = featureFlagFactory,
            performanceTracker = performanceTracker,
            trackingEventsManager = trackingEventsManager,
            sdksInitializer = sdksInitializer,
            consentsManager = consentsManager
        )
    }

    init {
        performanceTracker.track(PerformanceEvent.InitConfigLoading())
        // Assigning each source below triggers getUsedConfig, so usedInitConfig is already set
        // before the callback reads it.
        scope.launch(dispatchers.io) {
            shippedInitConfig = initConfigCache.readShippedConfig()
            // With CLEAR_CACHE the cache is wiped and cachedInitConfig stays null, so selection
            // falls back to shipped until a fetch succeeds.
            if (!initialisationOptions.contains(InitialisationOption.CLEAR_CACHE)) {
                cachedInitConfig = initConfigCache.readFromCache()
            } else {
                initConfigCache.clearCache(context)
            }
            // Reads usedInitConfig when invoked, not when created, so on the fetch path it sees
            // the remote result. If no config is selected, the SDKs are not initialised and
            // sdkInitialized is never called.
            val callback: () -> Unit = {
                performanceTracker.track(PerformanceEvent.InitConfigLoaded())
                performanceTracker.track(PerformanceEvent.HeaderBiddingWarmupStarted())
                headerBiddingWarmUp.enableHeaderBidding(context, usedInitConfig?.criteo)
                performanceTracker.track(PerformanceEvent.HeaderBiddingWarmupFinished())
                setLogEnabled(usedInitConfig?.debug == true)
                performanceTracker.initialise(usedInitConfig?.performance?.logEvents)
                trackingEventsManager.initialise(usedInitConfig?.tracking?.enabledEvents?.let { Tracking(it) })
                fontHelper.initialise(usedInitConfig?.styling?.fontsLocationAndroid)
                performanceTracker.track(PerformanceEvent.SdkDidStartInitializing())

                usedInitConfig?.let { config ->
                    scope.launch(dispatchers.io) {
                        // Receives the launched coroutine's own scope, so any child work it starts
                        // is tied to this job.
                        sdksInitializer.init(
                            context = context,
                            config = config,
                            scope = this
                        )

                        // Completion is reported on the main dispatcher so the caller's
                        // sdkInitialized lambda can touch UI.
                        withContext(dispatchers.main) {
                            performanceTracker.track(PerformanceEvent.SdkIsInitialised())
                            sdkInitialized?.invoke()
                        }
                    }
                }
            }

            // SHIPPED skips the network entirely and runs setup on the IO dispatcher right away.
            if (initialisationOptions.contains(InitialisationOption.SHIPPED)) {
                callback()
            } else {
                registerOnStartApp(callback)
            }
        }
    }

    private suspend fun registerOnStartApp(callback: () -> Unit) {
        // Lifecycle observers must be added on the main thread; if the process is already started,
        // the observer receives onStart immediately.
        withContext(dispatchers.main) {
            processLifecycle.addObserver(object : DefaultLifecycleObserver {
                override fun onStart(owner: LifecycleOwner) {
                    // Removing the observer first makes the fetch happen only once per handler,
                    // not on every return to the foreground.
                    processLifecycle.removeObserver(this)
                    scope.launch(dispatchers.io) {
                        fetchConfig(callback)
                    }
                }
            })
        }
    }

    /**
     * A null model (failed fetch) leaves fetchedInitConfig null, so selection falls back to cached
     * or shipped and the callback still runs.
     */
    private suspend fun fetchConfig(callback: () -> Unit) {
        val model = initConfigConnectionManager.fetchConfig(context, platform, environment)
        model?.let {
            initConfigCache.putInCache(context, it)
        }
        fetchedInitConfig = model?.initConfig
        callback()
    }

    /**
     * Priority is remote, then cached, then shipped, unless SHIPPED forces the shipped config. For
     * example, a failed fetch with a cached config present gives CACHED; with no cache either, it
     * gives SHIPPED.
     */
    private fun getUsedConfig(): InitConfig? {
        var selectedConfig: InitConfig?

        if (initialisationOptions.contains(InitialisationOption.SHIPPED)) {
            _initConfigType.update { InitConfigType.SHIPPED }
            selectedConfig = shippedInitConfig
        } else {
            when {
                fetchedInitConfig != null -> {
                    _initConfigType.update { InitConfigType.REMOTE }
                    selectedConfig = fetchedInitConfig
                }

                cachedInitConfig != null -> {
                    _initConfigType.update { InitConfigType.CACHED }
                    selectedConfig = cachedInitConfig
                }

                else -> {
                    _initConfigType.update { InitConfigType.SHIPPED }
                    selectedConfig = shippedInitConfig
                }
            }
        }

        // Becomes null when no source has a config, for example when the shipped read returns
        // null.
        _initConfigVersion.update { selectedConfig?.configVersion }
        return selectedConfig
    }

    fun setConsent(consentProvider: ConsentProvider) {
        consentsManager.setProvider(consentProvider)

        // The TC string is forwarded to the opt-out SDK only when the provider has one.
        consentProvider.tcString?.let(OptOutSDKConfigurator::setConsent)
    }
}
