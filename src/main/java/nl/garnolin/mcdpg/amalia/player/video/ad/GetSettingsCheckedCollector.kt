/*
 * Passes each decoded cache entry through the expiry check and emits its settings, or null when
 * the entry is missing or expired.
 */
package nl.garnolin.mcdpg.amalia.player.video.ad

import kotlinx.coroutines.flow.FlowCollector

internal class GetSettingsCheckedCollector(
    val collector: FlowCollector<AdSettings?>,
    val settingsCache: AdSettingsCache
) : FlowCollector<AdSettingsCacheData?> {

    override suspend fun emit(value: AdSettingsCacheData?) {
        collector.emit(value?.let { settingsCache.takeUnlessExpired(it) }?.value)
    }
}
