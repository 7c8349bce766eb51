/*
 * Checks that user preferences built on a data store with OnboardingToUserPreferencesMigration
 * take over the old onboarding counter and leave the old one reset. SettingSetup.init runs first,
 * before the storage for the old values is made.
 */
package nl.pellatix.local

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.michaelflisar.materialpreferences.core.initialisation.SettingSetup
import com.michaelflisar.materialpreferences.datastore.DataStoreStorage
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import nl.pellatix.local.preferences.datasource.UserPreferencesDataSourceImpl
import nl.pellatix.local.utils.OnboardingToUserPreferencesMigration
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith

/** Local storage: the old onboarding values move into the user preferences, which store new values. */
@RunWith(AndroidJUnit4::class)
class UserPreferencesMigrationTest {
    @Test
    fun onboardingValuesAreMigratedAndNewValuesStored() = runBlocking {
        val context = ApplicationProvider.getApplicationContext<Context>()
        SettingSetup.init(context)
        val oldValues = OnboardingUserValuesDataSource(DataStoreStorage("onboarding_user_values_data_storage"))
        // 7 differs from the starting value, so reading 7 back later shows the migration carried
        // it.
        oldValues.articlePageVisitCounter.update(7)

        val preferences = UserPreferencesDataSourceImpl(
            PreferencesDataStore(OnboardingToUserPreferencesMigration(oldValues), context)
        )

        // Reading through first() opens the data store, and with it runs the migration, before the
        // old value is checked.
        assertEquals(7, preferences.getInt("articlePageVisitCounter").first())
        // After the migration the old counter reads 0.
        assertEquals(0, oldValues.articlePageVisitCounter.value)

        preferences.setString("lastSection", "sport")
        assertEquals("sport", preferences.getString("lastSection").first())
    }
}
