package nl.pellatix.edition.ui.goalalert

/**
 * Implemented by the league settings screen; its binding forwards the save press (written from its callers,
 * GoalAlertLeagueSettingsFragment and FragmentGoalAlertLeagueSettingsBindingImpl).
 */
interface GoalAlertLeagueSettingsView {
    fun onSavePressed()
}
