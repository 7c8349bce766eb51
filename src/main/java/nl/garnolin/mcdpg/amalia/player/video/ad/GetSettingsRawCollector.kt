/*
 * Picks the ad settings string out of each preferences snapshot under AdSettingsCache.KEY,
 * emitting null when the key is absent.
 */
package nl.garnolin.mcdpg.amalia.player.video.ad

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.stringPreferencesKey
import kotlinx.coroutines.flow.FlowCollector

internal class GetSettingsRawCollector(
    val collector: FlowCollector<String?>
) : FlowCollector<Preferences> {

    override suspend fun emit(value: Preferences) {
        collector.emit(
            value[stringPreferencesKey(AdSettingsCache.KEY)]
        )
    }
}
