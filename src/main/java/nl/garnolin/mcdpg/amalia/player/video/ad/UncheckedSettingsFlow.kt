/*
 * Last step of getUncheckedSettings: collecting it forwards each cache entry through
 * UncheckedSettingsCollector, so settings are emitted with no expiry check.
 */
package nl.garnolin.mcdpg.amalia.player.video.ad

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class UncheckedSettingsFlow(
    val flow: Flow<AdSettingsCacheData?>
) : Flow<AdSettings?> {

    override suspend fun collect(collector: FlowCollector<AdSettings?>) {
        flow.collect(
            collector = UncheckedSettingsCollector(
                collector = collector
            )
        )
    }
}
