// Stand-in for the material-preferences library (not served): a Storage kept in an AndroidX
// preferences DataStore file of the given name (SettingSetup.init gives the context).
package com.michaelflisar.materialpreferences.datastore

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStoreFile
import com.michaelflisar.materialpreferences.core.initialisation.SettingSetup
import com.michaelflisar.materialpreferences.core.interfaces.Storage
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * Keeps settings in one preferences DataStore per file name, created lazily after
 * SettingSetup.init; ints and booleans get typed keys, every other type a string key, and writing
 * null removes the key.
 */
class DataStoreStorage(val name: String) : Storage {

    private val dataStore: DataStore<Preferences> by lazy { dataStoreFor(name) }

    @Suppress("UNCHECKED_CAST")
    private fun keyFor(key: String, type: Class<*>): Preferences.Key<Any> = when (type) {
        Int::class.java, Integer::class.java -> intPreferencesKey(key)
        Boolean::class.java, java.lang.Boolean::class.java -> booleanPreferencesKey(key)
        else -> stringPreferencesKey(key)
    } as Preferences.Key<Any>

    @Suppress("UNCHECKED_CAST")
    override fun <T> read(key: String, default: T, type: Class<*>): Flow<T> =
        dataStore.data.map { (it[keyFor(key, type)] as T?) ?: default }

    override suspend fun <T> write(key: String, value: T, type: Class<*>) {
        dataStore.edit {
            if (value == null) it.remove(keyFor(key, type)) else it[keyFor(key, type)] = value as Any
        }
    }

    override suspend fun clear() {
        dataStore.edit { it.clear() }
    }

    private companion object {
        // One DataStore per file in the process, as DataStore requires.
        private val stores = HashMap<String, DataStore<Preferences>>()

        fun dataStoreFor(name: String): DataStore<Preferences> = synchronized(stores) {
            stores.getOrPut(name) {
                PreferenceDataStoreFactory.create { SettingSetup.context.preferencesDataStoreFile(name) }
            }
        }
    }
}
