/*
 * Extracts the settings string stored under AdSettingsCache.KEY from each preferences snapshot for
 * getUncheckedSettings; an absent key emits null.
 */
package nl.garnolin.mcdpg.amalia.player.video.ad

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.stringPreferencesKey
import kotlinx.coroutines.flow.FlowCollector

internal class UncheckedSettingsRawCollector(
    val collector: FlowCollector<String?>
) : FlowCollector<Preferences> {

    override suspend fun emit(value: Preferences) {
        collector.emit(
            value[stringPreferencesKey(AdSettingsCache.KEY)]
        )
    }
}
