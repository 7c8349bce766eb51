package be.pellatix.advertising.userprofile.config

import android.annotation.SuppressLint
import android.content.Context
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import be.pellatix.advertising.userprofile.UserProfileSDK
import be.pellatix.advertising.userprofile.base.coroutine.Dispatchers
import be.pellatix.advertising.userprofile.base.model.UserProfileConfig
import be.pellatix.advertising.userprofile.base.model.UserProfileSdkEvent
import kotlin.properties.Delegates
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

/**
 * Handles the retrieval/storage of the init configuration(s)
 * need access to the instance of the handler to retrieve the config
 */
public class InitConfigHandler (
    private val context: Context,
    private val platform: Platform,
    private val environment: Environment,
    private val onEvent: ((UserProfileSdkEvent) -> Unit)? = null,
    private val initialisationOptions: List<InitialisationOption>,
    private val initConfigConnectionManager: InitConfigConnectionManager = InitConfigConnectionManager.Factory.create(),
    private val initConfigTimeout: Long = DEFAULT_TIMEOUT_MS,
    internal val dispatchers: Dispatchers = Dispatchers,
    internal val scope: CoroutineScope = MainScope(),
    private val initConfigCache: InitConfigCache = InitConfigCache(context, platform),
    private val featureFlagFactory: FeatureFlags.Factory = FeatureFlags.Factory,
    private val userProfileSDKFactory: UserProfileSDK.Factory = UserProfileSDK.Factory,
    internal val processLifecycle: Lifecycle = ProcessLifecycleOwner.get().lifecycle,
) {

    /**
     * Stays null until the first source config is assigned and getUsedConfig runs.
     */
    private val _initConfigType: MutableStateFlow<InitConfigType?> = MutableStateFlow(null)
    public val initConfigType: StateFlow<InitConfigType?> = _initConfigType.asStateFlow()

    // any change of a source config recomputes the config that is used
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
     * Checking isInitialized keeps a config change from creating the SDK early.
     */
    private var usedInitConfig: InitConfig? by Delegates.observable(null) { _, _, config ->
        // when the used config changes, only update the sdk if it has already been created
        if (userProfileSdkDelegate.isInitialized()) {
            userProfileSDK.onConfigChanged(getUserProfileConfig(config))
        }
    }

    /**
     * The SDK is built from whatever config is selected at first access. Later changes reach it
     * only through onConfigChanged in the usedInitConfig observer, never by rebuilding it.
     */
    private val userProfileSdkDelegate: Lazy<UserProfileSDK> = lazy {
        userProfileSDKFactory.create(
            applicationContext = context,
            config = getUserProfileConfig(usedInitConfig),
            onEvent = onEvent
        )
    }

    public val userProfileSDK: UserProfileSDK
        get() = userProfileSdkDelegate.value

    // mapper to map from the InitConfig object to the UserProfileConfig object
    private fun getUserProfileConfig(initConfig: InitConfig?): UserProfileConfig = when {
        // A disabled flag or a null config yields a config with every field null.
        featureFlagFactory.create(initConfig).inHouseDataEnabled && initConfig != null ->
            initConfig.inHouseData?.let {
                UserProfileConfig(
                    dmoiUrl = it.dmoiUrl,
                    dmoiApiKey = it.dmoiApiKey,
                    rotatingFrequencyInDays = it.rdmoiRotatingFrequencyInDays,
                )
            } ?: UserProfileConfig(null, null, null) // will be used in case of wrong configuration
        else -> UserProfileConfig(null, null, null)
    }

    init {
        scope.launch(dispatchers.io) {
            // Each assignment of a source config below reruns getUsedConfig through its observable
            // delegate.
            shippedInitConfig = initConfigCache.readShippedConfig()

            // either read config from cache or clear cache
            if (!initialisationOptions.contains(InitialisationOption.CLEAR_CACHE)) {
                cachedInitConfig = initConfigCache.readFromCache()
            } else {
                // When the cache is cleared, cachedInitConfig stays null, so selection falls back
                // to the shipped config until a fetch succeeds.
                initConfigCache.clearCache(context)
            }

            // create lambda function to instantiate the user profile sdk
            val onConfigFetched: () -> Unit = {
                userProfileSDK // instantiate the UserProfileSDK itself if not yet created
            }

            if (initialisationOptions.contains(InitialisationOption.SHIPPED)) {
                // if the init option only allows for us to use the shipped configuration
                // we can automatically call onConfigFetched()
                onConfigFetched()
            } else {
                // otherwise fetch the config once the app is started
                registerOnStartApp(onConfigFetched)
            }
        }

        // INSTANCE is set as soon as the constructor runs, before the launched coroutine has read
        // any config, so callers can see this handler while every source config is still null.
        // Each new handler replaces the previous one.
        INSTANCE = this
    }

    private fun registerOnStartApp(
        callback: () -> Unit
    ) {
        // observe the process lifecycle for the start of the application
        scope.launch(dispatchers.main) {
            // Lifecycle observers must be added on the main thread. If the process is already
            // started, onStart is delivered right after adding, so the fetch still runs.
            processLifecycle.addObserver(
                object : DefaultLifecycleObserver {
                    override fun onStart(owner: LifecycleOwner) {
                        /* when the app is started, the listener removes itself and fetches the config */
                        processLifecycle.removeObserver(this)
                        scope.launch(dispatchers.io) {
                            fetchConfig(callback)
                        }
                    }
                }
            )
        }
    }

    // function used to fetch the config and store it
    internal suspend fun fetchConfig(
        onConfigFetched: () -> Unit
    ) {
        // a timeout results in a null config, the same as a missing config
        val initConfigResponse = withTimeoutOrNull(initConfigTimeout) {
            initConfigConnectionManager.fetchConfig(context, platform, environment)
        }

        fetchedInitConfig = initConfigResponse?.initConfig

        // A timed out or null response leaves the existing cache untouched.
        initConfigResponse?.let {
            // cache config response if not null
            initConfigCache.putInCache(context, it)
        }

        // Runs even when the fetch failed or timed out, so the SDK is always created, possibly
        // with a cached or shipped config.
        onConfigFetched()
    }

    // we need to check the config to be used
    // InitialisationOptions::SHIPPED overwrite
    // fetched config data
    // cached config data
    // shipped config data
    internal fun getUsedConfig(): InitConfig? = when {
        // SHIPPED wins even over a fetched or cached config. With this option no fetch is ever
        // started.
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

    public companion object {
        private const val DEFAULT_TIMEOUT_MS = 5000L

        @SuppressLint("StaticFieldLeak")
        public lateinit var INSTANCE: InitConfigHandler
    }

}
