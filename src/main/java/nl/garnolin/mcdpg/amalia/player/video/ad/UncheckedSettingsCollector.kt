/*
 * Unwraps each cache entry to its settings without checking its age; a null entry emits null.
 */
package nl.garnolin.mcdpg.amalia.player.video.ad

import kotlinx.coroutines.flow.FlowCollector

internal class UncheckedSettingsCollector(
    val collector: FlowCollector<AdSettings?>
) : FlowCollector<AdSettingsCacheData?> {

    override suspend fun emit(value: AdSettingsCacheData?) {
        collector.emit(value?.value)
    }
}
