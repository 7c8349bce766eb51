/*
 * Holds a single process-wide AmaliaConfig. init first loads a saved JSON copy from Cache, then
 * launches a refresh that calls the repository on the IO dispatcher. A successful response body
 * replaces the config and is written to the cache, while API and network failures become
 * exceptions. Afterwards, on the main dispatcher, every registered listener receives the current
 * config and that error, or null on success.
 */
package nl.garnolin.mcdpg.amalia.core.core.cache

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import nl.garnolin.mcdpg.amalia.core.data.repo.AmaliaRepository
import nl.garnolin.mcdpg.amalia.model.AmaliaConfig
import nl.garnolin.mcdpg.amalia.model.ResultWrapper
import nl.garnolin.mcdpg.amalia.sdk.cache.Cache
import nl.garnolin.mcdpg.amalia.sdk.di.AmaliaKoinContext
import nl.garnolin.mcdpg.amalia.sdk.exception.AmaliaConfigApiException
import nl.garnolin.mcdpg.amalia.sdk.exception.AmaliaConfigNetworkException
import nl.garnolin.mcdpg.amalia.sdk.exception.AmaliaException
import nl.garnolin.mcdpg.amalia.sdk.exception.AmaliaIllegalStateException
import nl.garnolin.mcdpg.amalia.sdk.ext.log

/**
 * This helper class manages the Amalia Config settings
 */
object AmaliaConfigManager {
    private const val CONFIG = "MCDPG_CONFIG"
    /**
     * Starts as a default AmaliaConfig until the cache or the API supplies one, and only this
     * object can replace it.
     */
    var config = AmaliaConfig()
        private set

    private val cache: Cache = Cache.getInstance()
    private val listeners = ArrayList<(AmaliaConfig, AmaliaException?) -> Unit>()
    internal val io = CoroutineScope(Dispatchers.IO)
    private val main = CoroutineScope(Dispatchers.Main)

    // Injects
    private val amaliaRepository: AmaliaRepository =
        AmaliaKoinContext.getInstance().koinApplication?.koin?.get<AmaliaRepository>()
            ?: throw AmaliaIllegalStateException(
                "Can't inject koin instances before AmaliaKoinContext has been started"
            )

    /**
     * Initialize the settings
     */
    fun init() {
        try {
            // The empty default and the literal "null" both mean nothing usable was stored, so the
            // default config stays.
            val cachedJson = cache.getString("${CONFIG}_json", "")
            val cachedConfig =
                if (cachedJson?.isNotEmpty() == true && cachedJson != "null") cache.gson.fromJson(
                    cachedJson,
                    AmaliaConfig::class.java
                ) as AmaliaConfig
                else null
            cachedConfig?.let { config = cachedConfig }
        } catch (e: Exception) {
            // A cached value that can't be parsed is logged and blanked, so the next init skips it
            // instead of failing again.
            cache.log("Exception: $e")
            cache.setString("${CONFIG}_json", "")
        }

        // Refresh runs whether the cache read worked or not, so listeners are notified after each
        // init.
        refresh()
    }

    /**
     * Refresh the config from the config API
     */
    private fun refresh() {
        main.launch {
            // Only the repository call runs on IO, and the listener loop after it runs back on the
            // main dispatcher.
            val error: AmaliaException? = withContext(io.coroutineContext) {
                when (val response = amaliaRepository.getConfig()) {
                    is ResultWrapper.Success -> {
                        // A success with a null body leaves config unchanged but still yields
                        // null, so listeners see no error.
                        response.value.body()?.let { updateConfig(it) }
                        null
                    }
                    is ResultWrapper.GenericError -> {
                        AmaliaConfigApiException(response.code)
                    }
                    is ResultWrapper.NetworkError -> {
                        AmaliaConfigNetworkException()
                    }
                }
            }
            notifyConfigSet(error)
        }
    }

    internal fun updateConfig(config: AmaliaConfig) {
        cache.setObject(CONFIG, config)
        this.config = config
    }

    internal fun notifyConfigSet(error: AmaliaException?) {
        // A listener added after a refresh has finished is not called for that refresh.
        listeners.forEach { it(config, error) }
    }

    fun addConfigListener(listener: (AmaliaConfig, AmaliaException?) -> Unit) {
        listeners.add(listener)
    }
}
