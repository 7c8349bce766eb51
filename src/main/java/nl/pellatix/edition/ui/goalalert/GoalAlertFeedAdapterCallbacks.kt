package nl.pellatix.edition.ui.goalalert

/**
 * The goal-alert onboarding's start button (written from its callers: GoalAlertOnboardingFragment implements it,
 * ComponentGoalAlertOnboardingBindingImpl calls it with the binding model's logged-in state).
 */
interface GoalAlertFeedAdapterCallbacks {
    fun onSelectTeamsButtonClicked(loggedIn: Boolean)
}
