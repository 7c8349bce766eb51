/*
 * Lets settings fragments ask their host to open, leave or close league settings.
 */
package nl.pellatix.edition.ui.goalalert

import nl.pellatix.data.datamodel.GoalAlertLeague

interface GoalAlertSettingsCallbacks {
    fun onLeagueSelected(league: GoalAlertLeague)
    fun onNoSuchLeague()
    fun onLeagueSaved()
}
