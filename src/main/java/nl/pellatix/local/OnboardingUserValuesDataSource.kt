/*
 * Holds three onboarding values, a visit counter and two flags, in the Storage it is given.
 * OnboardingToUserPreferencesMigration reads them, then calls clearStorage after copying them.
 */
package nl.pellatix.local

import com.michaelflisar.materialpreferences.core.SettingsModel
import com.michaelflisar.materialpreferences.core.interfaces.Storage

class OnboardingUserValuesDataSource(
    private val storage: Storage
) : SettingsModel(storage) {
    val articlePageVisitCounter = intPref(0, "articlePageVisitCounter")
    val bookmarkOnboardingWasHandled = boolPref(false, "bookmarkOnboardingWasHandled")
    val editionToggleCoachmarkHidden = boolPref(false, "editionToggleCoachmarkHidden")

    suspend fun clearStorage() = storage.clear()
}
