/*
 * Wraps a Preferences DataStore stored under a fixed name and reached through the application
 * context, exposing its data flow and a suspending edit.
 */
package nl.garnolin.mcdpg.amalia.persistence.cache

import android.content.Context

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.preferencesDataStore

import kotlinx.coroutines.flow.Flow

internal class AmaliaCacheDataStore(private val applicationContext: Context) {
    /**
     * preferencesDataStore creates the DataStore lazily on first access and reuses it for later
     * reads of this property.
     */
    val Context.dataStore: DataStore<Preferences> by preferencesDataStore(name = "MCDPGAmaliaPreferencesDataStore")

    val data: Flow<Preferences> = applicationContext.dataStore.data

    /**
     * DataStore applies transform as one atomic update and suspends until the change is written.
     */
    suspend fun edit(transform: suspend (MutablePreferences) -> Unit) =
        applicationContext.dataStore.edit(transform)
}
