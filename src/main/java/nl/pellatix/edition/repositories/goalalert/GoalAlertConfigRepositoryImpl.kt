/*
 * Stores goal-alert onboarding state in the injected SharedPreferences under two private keys.
 * Writes use the core-ktx edit extension, which applies changes asynchronously by default. Reads
 * fall back to defaults when a key was never written. The settings and delete repositories write
 * the team count here, so hasSelectedTeams follows the most recent settings fetch or delete.
 */
package nl.pellatix.edition.repositories.goalalert

import android.content.SharedPreferences
import androidx.core.content.edit
import nl.pellatix.edition.repositories.BooleanPreferenceWatcher
import nl.pellatix.edition.repositories.BooleanPreferenceWatcherImpl
import javax.inject.Inject

class GoalAlertConfigRepositoryImpl @Inject constructor(
    private val prefs: SharedPreferences
) : GoalAlertConfigRepository {

    override fun storeTeamCount(newCount: Int) {
        prefs.edit { putInt(PREFERENCE_GA_ONBOARDING_TEAM_SELECTIONS, newCount) }
    }

    override fun markOnboardingComplete(complete: Boolean) {
        prefs.edit { putBoolean(PREFERENCE_GA_ONBOARDING_COMPLETE, complete) }
    }

    override fun hasSelectedTeams(): Boolean {
        // A missing key reads as 0, so a fresh install reports false. Any positive count, for
        // example 3, reports true.
        return prefs.getInt(PREFERENCE_GA_ONBOARDING_TEAM_SELECTIONS, 0) > 0
    }

    override fun isOnboardingComplete(): Boolean {
        return prefs.getBoolean(PREFERENCE_GA_ONBOARDING_COMPLETE, false)
    }

    override fun createOnboardingStateWatcher(): BooleanPreferenceWatcher {
        return BooleanPreferenceWatcherImpl(
            prefs,
            PREFERENCE_GA_ONBOARDING_COMPLETE
        )
    }

    private companion object {
        private const val PREFERENCE_GA_ONBOARDING_COMPLETE = "pref_ga_onboarding_complete"
        private const val PREFERENCE_GA_ONBOARDING_TEAM_SELECTIONS = "pref_ga_team_count"
    }

}
