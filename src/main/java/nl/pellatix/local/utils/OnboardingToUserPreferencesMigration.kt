/*
 * Moves the three onboarding values from OnboardingUserValuesDataSource into the user_preferences
 * DataStore as a DataMigration. DataStore calls shouldMigrate, then migrate on the current
 * preferences, and cleanUp after migrating, which clears the old store. Each key keeps the name it
 * had in the old store. A value already present in the new store is kept, not overwritten.
 */
package nl.pellatix.local.utils

import androidx.datastore.core.DataMigration
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey

import com.q42.tolbaaken.Tolbaaken
import com.q42.tolbaaken.TolbaakenLogLevel

import nl.pellatix.local.OnboardingUserValuesDataSource

class OnboardingToUserPreferencesMigration(
    private val oldData: OnboardingUserValuesDataSource
): DataMigration<Preferences> {

    /**
     * Preference handles are taken once at construction; their values are read only when
     * shouldMigrate and migrate run.
     */
    private val oldArticlePageVisitCounter = oldData.articlePageVisitCounter
    private val oldBookmarkOnboardingWasHandled = oldData.bookmarkOnboardingWasHandled
    private val oldEditionToggleCoachmarkHidden = oldData.editionToggleCoachmarkHidden

    // Only migrate when any of the old values differs from its default
    override suspend fun shouldMigrate(currentPreferences: Preferences): Boolean {
        // Example: counter 0 and both flags false returns false, so nothing is copied; counter 3
        // with both flags false returns true.
        return !(oldArticlePageVisitCounter.value.toInt() == 0
                && oldBookmarkOnboardingWasHandled.value == false
                && oldEditionToggleCoachmarkHidden.value == false)
    }

    override suspend fun migrate(currentPreferences: Preferences): Preferences {
        val mutablePreferences = currentPreferences.toMutablePreferences()
        mutablePreferences.setIfDoesNotExist(
            key = intPreferencesKey(oldArticlePageVisitCounter.key),
            value = oldArticlePageVisitCounter.value
        )
        mutablePreferences.setIfDoesNotExist(
            key = booleanPreferencesKey(oldBookmarkOnboardingWasHandled.key),
            value = oldBookmarkOnboardingWasHandled.value
        )
        mutablePreferences.setIfDoesNotExist(
            key = booleanPreferencesKey(oldEditionToggleCoachmarkHidden.key),
            value = oldEditionToggleCoachmarkHidden.value
        )
        return mutablePreferences.toPreferences()
    }

    /**
     * When the key exists, this logs at debug level instead of writing, so a value already in the
     * new store wins over the old one.
     */
    private fun <T> MutablePreferences.setIfDoesNotExist(key: Preferences.Key<T>, value: T) {
        if (!this.contains(key)) {
            this[key] = value
        } else {
            Tolbaaken.log(
                message = "Key $key already exists, not overwriting with value $value",
                logLevel = TolbaakenLogLevel.Debug
            )
        }
    }

    override suspend fun cleanUp() {
        oldData.clearStorage()
    }
}
