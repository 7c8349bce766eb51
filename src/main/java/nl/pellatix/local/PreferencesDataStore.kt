/*
 * Builds the user_preferences DataStore for the application Context and exposes it as dataStore.
 * On first access, DataStore runs the listed migrations in order. First, PREF_ONBOARDING_SHOWN is
 * copied from the app's default SharedPreferences file. Then the onboarding values are moved in
 * from their own store.
 */
package nl.pellatix.local

import android.content.Context

import androidx.datastore.core.DataStore
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.preferences.SharedPreferencesMigration
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.preferencesDataStore

import nl.pellatix.local.utils.OnboardingToUserPreferencesMigration

internal class PreferencesDataStore(
    private val onboardingToUserPreferencesMigration: OnboardingToUserPreferencesMigration,
    private val context: Context
) {

    private val Context.dataStore: DataStore<Preferences> by preferencesDataStore(
        name = "user_preferences",
        // A corrupt preferences file is replaced by an empty one
        corruptionHandler = ReplaceFileCorruptionHandler {
            emptyPreferences()
        },
        produceMigrations = { context ->
            listOf(
                SharedPreferencesMigration(
                    context = context,
                    sharedPreferencesName = context.packageName + "_preferences",
                    keysToMigrate = setOf("PREF_ONBOARDING_SHOWN")
                ),
                onboardingToUserPreferencesMigration
            )
        }
    )

    /**
     * Only the DataStore handle is resolved here; its migrations and file reads happen on the
     * first read or write of data, not at construction.
     */
    val dataStore: DataStore<Preferences> = context.dataStore

}
