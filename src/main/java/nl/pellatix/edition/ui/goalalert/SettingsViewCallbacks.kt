/*
 * Callbacks a goal-alert settings view raises when a league is chosen or the main feature is
 * toggled.
 */
package nl.pellatix.edition.ui.goalalert

import nl.pellatix.data.datamodel.GoalAlertLeague
import nl.pellatix.data.datamodel.GoalAlertSettings

interface SettingsViewCallbacks {
    fun onLeagueSettingsSelected(league: GoalAlertLeague)
    fun onGoalAlertMainFeatureToggled(enabled: Boolean, settings: GoalAlertSettings)
}
