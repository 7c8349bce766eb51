/*
 * Decoding step of getSettings: collecting it collects the raw string flow and hands each string
 * to GetSettingsDecodedCollector, which forwards the decoded result downstream.
 */
package nl.garnolin.mcdpg.amalia.player.video.ad

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class GetSettingsDecodedFlow(
    val flow: Flow<String?>,
    val settingsCache: AdSettingsCache
) : Flow<AdSettingsCacheData?> {

    override suspend fun collect(collector: FlowCollector<AdSettingsCacheData?>) {
        flow.collect(
            collector = GetSettingsDecodedCollector(
                collector = collector,
                settingsCache = settingsCache
            )
        )
    }
}
