/*
 * Loads a tracking configuration from three sources (a shipped copy, an on-disk cache and a
 * network fetch), picks one by priority and builds the tracking SDK from it. At construction, a
 * coroutine on the IO dispatcher reads the shipped and cached configs. It then either creates the
 * SDK at once or waits for the first process start to fetch remotely before creating it. Each
 * assignment to a source property reruns the priority choice and writes usedInitConfig, which
 * pushes fresh tracking configs only once the lazily built SDK exists. Consent calls are forwarded
 * to a ConsentManager that is also handed to the SDK.
 */
package be.pellatix.tracking.config

import android.annotation.SuppressLint
import android.content.Context
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import be.pellatix.tracking.AdvertisingIdProvider
import be.pellatix.tracking.TrackingResponseListener
import be.pellatix.tracking.TrackingSDK
import be.pellatix.tracking.base.Logger
import be.pellatix.tracking.base.annotation.InDocumentation
import be.pellatix.tracking.base.coroutine.Dispatchers
import be.pellatix.tracking.base.model.TrackingConsent
import be.pellatix.tracking.base.model.TrackingResponse
import be.pellatix.tracking.base.util.BuildConfigHelper
import be.pellatix.tracking.consent.ConsentManager
import be.pellatix.tracking.util.AppSetIdProvider
import kotlin.properties.Delegates
import kotlin.reflect.KProperty
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.serialization.json.Json
import net.pellatix.privacy.privacygate.consentprovider.ConsentProvider

@InDocumentation
class InitConfigHandler(
    private val context: Context,
    private val platform: Platform,
    private val environment: Environment,
    internal val responseListener: TrackingResponseListener? = null,
    private val initialisationOptions: List<InitialisationOption>,
    // Passe un fournisseur d'Advertising ID si tu le souhaites
    private val advertisingIdProvider: AdvertisingIdProvider? = null,
    private val abTestsProvider: AbTestsProvider? = null,
    private val initConfigConnectionManager: InitConfigConnectionManager = InitConfigConnectionManager.create(json),
    private val initConfigTimeout: Long = DEFAULT_TIMEOUT_MS,
    internal val dispatchers: Dispatchers = Dispatchers,
    internal val scope: CoroutineScope = MainScope(),
    private val initConfigCache: InitConfigCache = InitConfigCache(context, platform, responseListener, json),
    private val featureFlagFactory: FeatureFlags.Factory = FeatureFlags.Factory,
    private val trackingSDKFactory: TrackingSDK.Factory = TrackingSDK.Factory,
    internal val processLifecycle: Lifecycle = ProcessLifecycleOwner.get().lifecycle,
    private val appSetIdProvider: AppSetIdProvider = AppSetIdProvider(context),
    internal val consentManager: ConsentManager = ConsentManager(responseListener)
) {

    /**
     * Drops apiKey and passes every other argument, in the same order, to the primary constructor.
     */
    @Deprecated("The apiKey parameter is ignored")
    constructor(
        context: Context,
        platform: Platform,
        environment: Environment,
        apiKey: String,
        responseListener: TrackingResponseListener? = null,
        initialisationOptions: List<InitialisationOption>,
        advertisingIdProvider: AdvertisingIdProvider? = null,
        abTestsProvider: AbTestsProvider? = null,
        initConfigConnectionManager: InitConfigConnectionManager = InitConfigConnectionManager.create(json),
        initConfigTimeout: Long = DEFAULT_TIMEOUT_MS,
        dispatchers: Dispatchers = Dispatchers,
        scope: CoroutineScope = MainScope(),
        initConfigCache: InitConfigCache = InitConfigCache(context, platform, responseListener, json),
        featureFlagFactory: FeatureFlags.Factory = FeatureFlags.Factory,
        trackingSDKFactory: TrackingSDK.Factory = TrackingSDK.Factory,
        processLifecycle: Lifecycle = ProcessLifecycleOwner.get().lifecycle,
        appSetIdProvider: AppSetIdProvider = AppSetIdProvider(context),
        consentManager: ConsentManager = ConsentManager(responseListener)
    ) : this(
        context,
        platform,
        environment,
        responseListener,
        initialisationOptions,
        advertisingIdProvider,
        abTestsProvider,
        initConfigConnectionManager,
        initConfigTimeout,
        dispatchers,
        scope,
        initConfigCache,
        featureFlagFactory,
        trackingSDKFactory,
        processLifecycle,
        appSetIdProvider,
        consentManager
    )

    /**
     * Starts as SHIPPED and is rewritten by getUsedConfig on each choice; its value at SDK
     * creation and on every update is passed to the SDK.
     */
    private val _initConfigType = MutableStateFlow(InitConfigType.SHIPPED)
    val initConfigType: StateFlow<InitConfigType> = _initConfigType.asStateFlow()

    /**
     * Delegates.observable calls its handler on every assignment, including null or an unchanged
     * value, so each write to these three recomputes usedInitConfig.
     */
    private var shippedInitConfig: InitConfig? by Delegates.observable(null, ::onConfigCHanged)
    private var cachedInitConfig: InitConfig? by Delegates.observable(null, ::onConfigCHanged)
    private var fetchedInitConfig: InitConfig? by Delegates.observable(null, ::onConfigCHanged)
    /**
     * Each assignment, even an identical one, leads to onUsedConfigChanged and an SDK update if
     * the SDK already exists.
     */
    internal var usedInitConfig: InitConfig? by Delegates.observable(null, ::onUsedConfigChanged)

    /**
     * Built only on first access, so it reads usedInitConfig and initConfigType as they are at
     * that moment rather than at construction.
     */
    internal val trackingSdkDelegate: Lazy<TrackingSDK> = lazy {
        trackingSDKFactory.create(
            context,
            createTrackingConfigs(usedInitConfig),
            advertisingIdProvider,
            responseListener,
            appSetIdProvider,
            abTestsProvider,
            consentManager,
            initConfigType.value
        )
    }

    init {
        // This launch returns immediately, so construction finishes before any config is read.
        scope.launch(dispatchers.io) {
            // Read before the cache so a fallback exists for every later recompute; with no cache
            // and no fetch, the shipped config stays in use.
            shippedInitConfig = initConfigCache.readShippedConfig()
            // With CLEAR_CACHE the cache is wiped and not read, so cachedInitConfig stays null and
            // cannot win in getUsedConfig.
            if (!initialisationOptions.contains(InitialisationOption.CLEAR_CACHE)) {
                cachedInitConfig = initConfigCache.readFromCache()
            } else {
                initConfigCache.clearCache(context)
            }

            // Reading trackingSDK forces the lazy creation; the event carries the used config's
            // text only in debug builds and an empty string otherwise.
            val getSDK: () -> Unit = {
                trackingSDK
                scope.launch(dispatchers.main) {
                    responseListener?.onEvent(
                        TrackingResponse.Info.SdkIsInitialised(
                            usedInitConfig.toString().takeIf { BuildConfigHelper.isDebug() }.orEmpty()
                        )
                    )
                }
            }

            // SHIPPED skips the network entirely; otherwise SDK creation waits until the remote
            // fetch finishes or times out.
            if (initialisationOptions.contains(InitialisationOption.SHIPPED)) {
                getSDK()
            } else {
                registerOnStartApp(getSDK)
            }
        }
        // Set synchronously, possibly before the IO coroutine has read anything; a later handler
        // replaces it.
        INSTANCE = this
    }

    internal val trackingSDK: TrackingSDK get() = trackingSdkDelegate.value

    /**
     * Met à jour le statut de consentement pour l’utilisateur courant.
     */
    fun setConsent(trackingConsent: TrackingConsent) {
        consentManager.setConsent(trackingConsent)
    }

    /**
     * Définit le fournisseur de consentement (CMP).
     */
    fun setConsent(consentProvider: ConsentProvider) {
        consentManager.setProvider(consentProvider)
    }

    /**
     * Returns at most one entry: a Snowplow config, only when the feature flags enable it and the
     * config has a snowplow section; a null config yields an empty list.
     */
    internal fun createTrackingConfigs(initConfig: InitConfig?): List<TrackingConfig> {
        val trackingConfigs = mutableListOf<TrackingConfig>()

        // Validate that the requested GTM container file exists in assets
        initConfig?.gtm?.containerFile?.let { containerFileName ->
            validateGtmContainerFile(containerFileName)
        }

        if (featureFlagFactory.create(initConfig).snowplowEnabled) {
            initConfig?.snowplow?.let { snowplowModel -> trackingConfigs.add(TrackingConfig.Snowplow(snowplowModel)) }
        }

        return trackingConfigs
    }

    private fun validateGtmContainerFile(containerFileName: String) {
        // A null listing, such as a missing folder, becomes an empty array, so the warning is
        // logged.
        val availableFiles = context.assets.list("containers").orEmpty()
        if (!availableFiles.contains(containerFileName)) {
            Logger.w("GTM container file $containerFileName (defined in config) does not exist in assets/containers")
        }
    }

    private fun registerOnStartApp(onConfigFetched: () -> Unit) {
        // Observers are added on the main dispatcher, as Lifecycle requires; if the process has
        // already started, onStart is delivered right after adding.
        scope.launch(dispatchers.main) {
            processLifecycle.addObserver(
                object : DefaultLifecycleObserver {
                    override fun onStart(owner: LifecycleOwner) {
                        // Removing itself first makes the fetch run once, not on every later
                        // return to the foreground.
                        processLifecycle.removeObserver(this)
                        scope.launch(dispatchers.io) {
                            fetchConfig(onConfigFetched)
                        }
                    }
                }
            )
        }
    }

    /**
     * On timeout (default 5000 ms) the envelope is null, fetchedInitConfig is set to null, nothing
     * is cached, and the callback still runs, so the SDK falls back to the cached or shipped
     * config.
     */
    internal suspend fun fetchConfig(onConfigFetched: () -> Unit) {
        val configEnvelope = withTimeoutOrNull(initConfigTimeout) {
            initConfigConnectionManager.fetchConfig(
                context,
                platform,
                environment
            )
        }
        // This assignment recomputes usedInitConfig before the cache write and the callback, so
        // the SDK is created from the fresh config.
        fetchedInitConfig = configEnvelope?.initConfig
        configEnvelope?.let { initConfigCache.putInCache(context, it) }
        onConfigFetched()
    }

    /**
     * Priority is SHIPPED option, then fetched, then cached, then shipped; for example a failed
     * fetch with a cache present gives CACHED. As a side effect it also sets initConfigType.
     */
    internal fun getUsedConfig(): InitConfig? =
        when {
            initialisationOptions.contains(InitialisationOption.SHIPPED) -> {
                _initConfigType.update { InitConfigType.SHIPPED }
                shippedInitConfig
            }
            fetchedInitConfig != null -> {
                _initConfigType.update { InitConfigType.REMOTE }
                fetchedInitConfig
            }
            cachedInitConfig != null -> {
                _initConfigType.update { InitConfigType.CACHED }
                cachedInitConfig
            }
            else -> {
                _initConfigType.update { InitConfigType.SHIPPED }
                shippedInitConfig
            }
        }

    /**
     * The arguments are ignored; the choice is always recomputed from all three sources.
     */
    private fun onConfigCHanged(
        property: KProperty<*>,
        oldValue: InitConfig?,
        newValue: InitConfig?
    ) {
        usedInitConfig = getUsedConfig()
    }

    private fun onUsedConfigChanged(
        property: KProperty<*>,
        oldValue: InitConfig?,
        newValue: InitConfig?
    ) {
        // Before the SDK exists nothing is pushed, since the lazy factory will read the latest
        // usedInitConfig itself.
        if (trackingSdkDelegate.isInitialized()) {
            trackingSDK.onUpdateConfig(initConfigType.value, createTrackingConfigs(newValue))
        }
    }

    companion object {
        /**
         * Upper bound in milliseconds for the remote fetch in fetchConfig.
         */
        private const val DEFAULT_TIMEOUT_MS = 5000L

        /**
         * Holds the most recently constructed handler and, through it, a Context.
         */
        @SuppressLint("StaticFieldLeak")
        var INSTANCE: InitConfigHandler? = null

        /**
         * Shared by the default connection manager and cache; it skips unknown keys and accepts
         * relaxed JSON syntax.
         */
        internal val json: Json =
            Json {
                ignoreUnknownKeys = true
                isLenient = true
            }
    }
}
