/*
 * Turns each stored JSON string into cache data with the owning cache's serializer; a null string
 * passes through as null without calling the serializer.
 */
package nl.garnolin.mcdpg.amalia.player.video.ad

import kotlinx.coroutines.flow.FlowCollector

internal class GetSettingsDecodedCollector(
    val collector: FlowCollector<AdSettingsCacheData?>,
    val settingsCache: AdSettingsCache
) : FlowCollector<String?> {

    override suspend fun emit(value: String?) {
        collector.emit(
            value?.let { string ->
                settingsCache.serializer.deserialize(string)
            }
        )
    }
}
