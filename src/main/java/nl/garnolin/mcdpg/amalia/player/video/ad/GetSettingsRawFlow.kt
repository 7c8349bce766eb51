/*
 * First step of getSettings: collecting it collects the preferences flow and maps each snapshot to
 * its settings string via GetSettingsRawCollector.
 */
package nl.garnolin.mcdpg.amalia.player.video.ad

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class GetSettingsRawFlow(
    val flow: Flow<Preferences>
) : Flow<String?> {

    override suspend fun collect(collector: FlowCollector<String?>) {
        flow.collect(
            collector = GetSettingsRawCollector(
                collector = collector
            )
        )
    }
}
