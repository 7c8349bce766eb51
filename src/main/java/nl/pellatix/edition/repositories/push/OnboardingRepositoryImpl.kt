package nl.pellatix.edition.repositories.push

import kotlinx.coroutines.flow.first
import nl.pellatix.data.datasource.UserPreferencesDataSource

/**
 * Reads and writes the onboarding flag under the key the user preferences store migrates from the
 * app's default shared preferences, so a flag set by an older version still counts.
 */
class OnboardingRepositoryImpl(
    private val preferencesStorage: UserPreferencesDataSource,
) : OnboardingRepository {

    override suspend fun isOnboardingShown(): Boolean =
        preferencesStorage.getBoolean(IS_ONBOARDING_SHOWN).first() ?: false

    override suspend fun setIsOnboardingShown(shown: Boolean) {
        preferencesStorage.setBoolean(IS_ONBOARDING_SHOWN, shown)
    }

    private companion object {
        const val IS_ONBOARDING_SHOWN = "PREF_ONBOARDING_SHOWN"
    }
}
