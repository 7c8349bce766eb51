package nl.garnolin.mcdpg.amalia.player.video.ad

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult

internal class AdSettingsProvider(
    private val api: AdSettingsApi,
    private val cache: AdSettingsCache,
    mainDispatcher: CoroutineDispatcher,
) {
    /**
     * Returns AdSettings model. If not available or stale, will load AdSettings within [init] method.
     *
     * Priority:
     * 1. Valid cached settings
     * 2. Remote settings (fetched from an API)
     * 3. Cached settings (even if they are stale)
     * 4. Default settings
     */
    var adSettings: AdSettings = AdSettings.default
        /**
         * Only the coroutine started by init assigns this, and it runs on mainDispatcher.
         */
        private set

    private val scope = CoroutineScope(mainDispatcher)

    /**
     * Initializes the AdSettings and update the settings in the provider.
     */
    fun init() {
        // Until this coroutine finishes, readers see AdSettings.default. Calling init again starts
        // another load, and whichever finishes last sets the value.
        scope.launch {
            // check if cache is still valid
            adSettings = cache.getSettings() ?: loadAdSettings()
        }
    }

    /**
     * Loads AdSettings from an api and if it fails, it will try to find settings as fallback.
     *
     * 1. Tries to load AdSettings from api and if loaded, will store it in the cache.
     * 2. If the api call fails, will try to find AdSettings in the cache.
     * 3. If nothing is found, return the default settings.
     */
    private suspend fun loadAdSettings(): AdSettings {
        return when (val result = api.getAdSettings()) {
            is AmaliaResult.Success -> {
                val settings = result.value.settings
                // Save in cache
                cache.saveSettings(settings)
                settings
            }

            is AmaliaResult.Failure -> {
                // When the request fails, cached settings are used even if stale, and are
                // preferred over the defaults.
                cache.getUncheckedSettings() ?: AdSettings.default
            }
        }
    }
}
