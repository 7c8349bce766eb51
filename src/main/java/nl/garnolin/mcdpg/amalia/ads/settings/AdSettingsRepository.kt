/*
 * Decides which ad settings to hand out. A cached copy younger than seven days is returned without
 * a network call; otherwise the remote response is used and written back to the cache. If the
 * request fails, the failure goes to the monitor and the stale cached copy is returned, or the
 * defaults when there is none.
 */
package nl.garnolin.mcdpg.amalia.ads.settings

import nl.garnolin.mcdpg.amalia.core.data.repo.AmaliaRepository
import nl.garnolin.mcdpg.amalia.ext.mapSuccess
import nl.garnolin.mcdpg.amalia.model.AdSettings
import nl.garnolin.mcdpg.amalia.model.ResultWrapper
import nl.garnolin.mcdpg.amalia.monitoring.generic.Monitor

internal class AdSettingsRepository(
    private val defaultAdSettings: AdSettings,
    private val cache: AdSettingsCache,
    private val amaliaRepository: AmaliaRepository,
    private val monitor: Monitor
) {
    suspend fun getAdSettings(): AdSettings {
        cache.settings?.let { return it }
        val adConfigResponse = getAdConfigRemote()
        return when (adConfigResponse) {
            is ResultWrapper.GenericError,
            ResultWrapper.NetworkError -> {
                monitor.sendException(AmaliaAdSettingsFetchFailureException())
                cache.uncheckedSettings ?: defaultAdSettings
            }
            is ResultWrapper.Success -> {
                // Storing through the settings setter stamps the entry again, which starts its
                // seven-day lifetime over.
                adConfigResponse.value.apply {
                    cache.settings = this
                }
            }
        }
    }

    private suspend fun getAdConfigRemote(): ResultWrapper<AdSettings> {
        return amaliaRepository.getAdSettings().mapSuccess { it.body()?.settings }
    }

    private class AmaliaAdSettingsFetchFailureException : Exception()
}
