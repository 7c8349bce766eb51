/*
 * Decoding step of getUncheckedSettings: collecting it collects the raw string flow and forwards
 * each string through UncheckedSettingsDecodedCollector, one decoded value per string.
 */
package nl.garnolin.mcdpg.amalia.player.video.ad

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class UncheckedSettingsDecodedFlow(
    val flow: Flow<String?>,
    val settingsCache: AdSettingsCache
) : Flow<AdSettingsCacheData?> {

    override suspend fun collect(collector: FlowCollector<AdSettingsCacheData?>) {
        flow.collect(
            collector = UncheckedSettingsDecodedCollector(
                collector = collector,
                settingsCache = settingsCache
            )
        )
    }
}
