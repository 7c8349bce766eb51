package nl.pellatix.edition.repositories.goalalert

import nl.pellatix.edition.repositories.BooleanPreferenceWatcher

/**
 * Stores goal-alert onboarding state: the selected-team count and a completion flag.
 */
interface GoalAlertConfigRepository {
    fun storeTeamCount(newCount: Int)
    fun markOnboardingComplete(complete: Boolean)
    fun hasSelectedTeams(): Boolean
    fun isOnboardingComplete(): Boolean
    fun createOnboardingStateWatcher(): BooleanPreferenceWatcher
}
