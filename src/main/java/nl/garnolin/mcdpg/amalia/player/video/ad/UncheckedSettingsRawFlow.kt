/*
 * First step of getUncheckedSettings: collecting it collects the preferences flow and maps each
 * snapshot to its settings string through UncheckedSettingsRawCollector.
 */
package nl.garnolin.mcdpg.amalia.player.video.ad

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class UncheckedSettingsRawFlow(
    val flow: Flow<Preferences>
) : Flow<String?> {

    override suspend fun collect(collector: FlowCollector<String?>) {
        flow.collect(
            collector = UncheckedSettingsRawCollector(
                collector = collector
            )
        )
    }
}
