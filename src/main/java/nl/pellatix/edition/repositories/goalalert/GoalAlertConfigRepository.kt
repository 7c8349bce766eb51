/*
 * Declares goal-alert onboarding state: a stored count of selected teams, an onboarding-complete
 * flag and a watcher over that flag. The companion fetches the shared instance from the Hilt graph
 * for callers that cannot inject it.
 */
package nl.pellatix.edition.repositories.goalalert

import android.content.Context
import nl.pellatix.edition.injection.HiltInjections
import nl.pellatix.edition.repositories.BooleanPreferenceWatcher

interface GoalAlertConfigRepository {
    fun storeTeamCount(newCount: Int)
    fun markOnboardingComplete(complete: Boolean)
    fun hasSelectedTeams(): Boolean
    fun isOnboardingComplete(): Boolean
    fun createOnboardingStateWatcher(): BooleanPreferenceWatcher

    companion object {
        // The app graph's instance, for the older logout screen's view model (LogoutViewModel).
        fun getInstance(context: Context): GoalAlertConfigRepository =
            HiltInjections.getInstance(context) { it.goalAlertConfigRepository() }
    }
}
