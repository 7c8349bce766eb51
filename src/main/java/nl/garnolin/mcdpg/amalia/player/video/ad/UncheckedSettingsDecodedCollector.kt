/*
 * Decodes each stored JSON string with the cache's serializer for getUncheckedSettings; null
 * strings are forwarded as null.
 */
package nl.garnolin.mcdpg.amalia.player.video.ad

import kotlinx.coroutines.flow.FlowCollector

internal class UncheckedSettingsDecodedCollector(
    val collector: FlowCollector<AdSettingsCacheData?>,
    val settingsCache: AdSettingsCache
) : FlowCollector<String?> {

    override suspend fun emit(value: String?) {
        collector.emit(
            value?.let { settingsCache.serializer.deserialize(jsonString = it) }
        )
    }
}
