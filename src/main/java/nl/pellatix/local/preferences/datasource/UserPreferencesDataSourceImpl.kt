/*
 * Exposes typed reads and writes of single entries in a Preferences DataStore, each looked up by a
 * string name. Each getter maps the store's data flow to the value under a freshly built typed
 * key, emitting null while the entry is absent and again on every later change of the store. Each
 * setter runs its own edit transaction, while apply groups several string additions and removals
 * into a single edit.
 */
package nl.pellatix.local.preferences.datasource

import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.floatPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.emptyPreferences
import com.q42.tolbaaken.Tolbaaken
import com.q42.tolbaaken.TolbaakenLogLevel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map
import nl.pellatix.data.datasource.PrefsOperation
import nl.pellatix.data.datasource.UserPreferencesDataSource
import nl.pellatix.local.PreferencesDataStore

internal class UserPreferencesDataSourceImpl(
    private val preferencesDataStore: PreferencesDataStore
) : UserPreferencesDataSource {

    /**
     * If reading the store fails, the error is logged as a warning and one empty preferences
     * snapshot is emitted, so collectors see null once and the flow then completes rather than
     * throwing.
     */
    override fun getString(key: String): Flow<String?> =
        preferencesDataStore.dataStore.data
            .catch { e -> Tolbaaken.log(message = e.message, throwable = e, level = TolbaakenLogLevel.Warn); emit(emptyPreferences()) }
            .map { preferences ->
                preferences[stringPreferencesKey(key)]
            }

    override fun getBoolean(key: String): Flow<Boolean?> =
        preferencesDataStore.dataStore.data
            .catch { e -> Tolbaaken.log(message = e.message, throwable = e, level = TolbaakenLogLevel.Warn); emit(emptyPreferences()) }
            .map { preferences ->
                preferences[booleanPreferencesKey(key)]
            }

    override fun getInt(key: String): Flow<Int?> =
        preferencesDataStore.dataStore.data
            .catch { e -> Tolbaaken.log(message = e.message, throwable = e, level = TolbaakenLogLevel.Warn); emit(emptyPreferences()) }
            .map { preferences ->
                preferences[intPreferencesKey(key)]
            }

    override fun getFloat(key: String): Flow<Float?> =
        preferencesDataStore.dataStore.data
            .catch { e -> Tolbaaken.log(message = e.message, throwable = e, level = TolbaakenLogLevel.Warn); emit(emptyPreferences()) }
            .map { preferences ->
                preferences[floatPreferencesKey(key)]
            }

    override suspend fun setString(key: String, value: String) {
        // The edit runs as one atomic read-modify-write on the store and suspends until it has
        // been persisted.
        preferencesDataStore.dataStore.edit { preferences ->
            preferences[stringPreferencesKey(key)] = value
        }
    }

    override suspend fun setBoolean(key: String, value: Boolean) {
        preferencesDataStore.dataStore.edit { preferences ->
            preferences[booleanPreferencesKey(key)] = value
        }
    }

    override suspend fun setFloat(key: String, value: Float) {
        preferencesDataStore.dataStore.edit { preferences ->
            preferences[floatPreferencesKey(key)] = value
        }
    }

    override suspend fun setInt(key: String, value: Int) {
        preferencesDataStore.dataStore.edit { preferences ->
            preferences[intPreferencesKey(key)] = value
        }
    }

    override suspend fun apply(operations: Array<PrefsOperation>) {
        // All operations share one edit, so they are applied together in array order; if the same
        // key is added and then removed, the later operation wins.
        preferencesDataStore.dataStore.edit { preferences ->
            operations.forEach { operation ->
                when (operation) {
                    is PrefsOperation.AddString -> {
                        preferences[stringPreferencesKey(operation.key)] = operation.value
                    }
                    is PrefsOperation.RemoveString -> {
                        // Removing a key that is not present leaves the preferences unchanged.
                        preferences.remove(stringPreferencesKey(operation.key))
                    }
                }
            }
        }
    }
}
