/*
 * Applies the expiry step of getSettings: collecting it collects the decoded flow and forwards
 * each entry through GetSettingsCheckedCollector, one value per upstream value.
 */
package nl.garnolin.mcdpg.amalia.player.video.ad

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class GetSettingsCheckedFlow(
    val flow: Flow<AdSettingsCacheData?>,
    val settingsCache: AdSettingsCache
) : Flow<AdSettings?> {

    override suspend fun collect(collector: FlowCollector<AdSettings?>) {
        flow.collect(
            collector = GetSettingsCheckedCollector(
                collector = collector,
                settingsCache = settingsCache
            )
        )
    }
}
