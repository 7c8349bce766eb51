/*
 * Hands injected callers the Preferences DataStore kept in the "user_preferences" file, reached
 * through the application context.
 */
package nl.pellatix.local

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.preferencesDataStore
import androidx.datastore.preferences.core.Preferences
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

class PreferencesStorage @Inject constructor(@ApplicationContext private val context: Context) {

    val dataStore = context.dataStore

    companion object {
        /**
         * Declared in the companion so every instance shares this one delegate.
         */
        private val Context.dataStore: DataStore<Preferences> by preferencesDataStore(name = "user_preferences")
    }
}
