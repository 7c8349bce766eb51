/*
 * Holds the ad settings the app reads. They start as built-in defaults and are replaced once a
 * background fetch through the repository finishes. The single instance is built on first use and
 * connects the repository to the shared cache and to the repository and monitor taken from Koin,
 * so Koin must be started before the first getInstance call.
 */
package nl.garnolin.mcdpg.amalia.ads.settings

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import nl.garnolin.mcdpg.amalia.model.AdSettings
import nl.garnolin.mcdpg.amalia.monitoring.generic.Monitor
import nl.garnolin.mcdpg.amalia.sdk.cache.Cache
import nl.garnolin.mcdpg.amalia.sdk.di.AmaliaKoinContext
import nl.garnolin.mcdpg.amalia.sdk.exception.AmaliaIllegalStateException
import nl.garnolin.mcdpg.amalia.core.data.repo.AmaliaRepository

/**
 * Contains the ad settings state, including fallbacks if the API is down.
 * Uses [AdSettingsRepository.getAdSettings] to get the AdSettings from cache or API.
 * @param repository as the source of the ad settings.
 */
class AdSettingsStateHolder internal constructor(
    defaultAdSettings: AdSettings,
    private val repository: AdSettingsRepository,
    private val ioDispatcher: CoroutineDispatcher,
    private val mainDispatcher: CoroutineDispatcher
) {

    var adSettings = defaultAdSettings
        private set

    /**
     * Each access builds a new scope and none is kept, so nothing in this class cancels work
     * launched through it.
     */
    private val io: CoroutineScope
        get() = CoroutineScope(ioDispatcher)

    private val main: CoroutineScope
        get() = CoroutineScope(mainDispatcher)

    fun init() {
        main.launch {
            // The fetch runs on the IO dispatcher and the result is assigned back on main; until
            // then adSettings keeps the defaults, and every call to init starts another fetch.
            adSettings = withContext(io.coroutineContext) { repository.getAdSettings() }
        }
    }

    companion object {

        @Volatile
        private var INSTANCE: AdSettingsStateHolder? = null

        fun getInstance(): AdSettingsStateHolder {
            // The unlocked read depends on the volatile field; the second check inside the lock
            // stops two threads from each building an instance.
            return INSTANCE ?: synchronized(this) {
                // If Koin is not ready, the throw happens before INSTANCE is assigned, so a later
                // call tries again.
                INSTANCE ?: AdSettingsStateHolder(
                    defaultAdSettings = getDefaultAdSettings(),
                    repository = AdSettingsRepository(
                        defaultAdSettings = getDefaultAdSettings(),
                        cache = AdSettingsCache(Cache.instance),
                        amaliaRepository = AmaliaKoinContext.instance.koinApplication?.koin?.get<AmaliaRepository>()
                            ?: throw AmaliaIllegalStateException("Can't inject koin instances before AmaliaKoinContext has been started"),
                        monitor = AmaliaKoinContext.instance.koinApplication?.koin?.get<Monitor>()
                            ?: throw AmaliaIllegalStateException("Can't inject koin instances before AmaliaKoinContext has been started")
                    ),
                    ioDispatcher = Dispatchers.IO,
                    mainDispatcher = Dispatchers.Main
                ).also { INSTANCE = it }
            }
        }

        private fun getDefaultAdSettings(): AdSettings {
            return AdSettings(maxNumberOfAds = 8, startTimer = 5000)
        }
    }
}
