package nl.pellatix.edition.ui.goalalert

/**
 * Implemented by the goal-alert settings screen, the binding's view variable (written from its caller,
 * GoalAlertSettingsFragment, which binds itself as the view).
 */
interface GoalAlertSettingsView
