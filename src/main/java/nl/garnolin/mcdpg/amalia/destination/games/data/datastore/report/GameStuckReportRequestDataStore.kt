/*
 * Stores one boolean flag in the shared cache preferences store and exposes it as a flow, so every
 * collector of shouldRequest sees each value written through update.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.datastore.report

import androidx.datastore.preferences.core.booleanPreferencesKey
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import nl.garnolin.mcdpg.amalia.persistence.cache.AmaliaCacheDataStore

internal class GameStuckReportRequestDataStore(
    private val cacheDataStore: AmaliaCacheDataStore,
) {
    private val key = booleanPreferencesKey(name = PREFERENCES_KEY_NAME)

    // A missing value counts as "should request"; only an explicit false suppresses it.
    val shouldRequest: Flow<Boolean> = cacheDataStore.data.map { preferences ->
        preferences[key] != false
    }

    /**
     * Always writes an explicit value, so after any call the missing-value default no longer
     * applies.
     */
    suspend fun update(shouldRequest: Boolean) {
        cacheDataStore.edit { preferences ->
            preferences[key] = shouldRequest
        }
    }

    companion object {
        private const val PREFERENCES_KEY_NAME = "mcdpg_games_destination_game_stuck_report_request"
    }
}
