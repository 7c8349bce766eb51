/*
 * Lets a league settings adapter report selecting or deselecting a team, and choosing more top
 * teams than a limit.
 */
package nl.pellatix.edition.ui.goalalert

import nl.pellatix.data.datamodel.GoalAlertTeam

interface GoalAlertLeagueSettingsAdapterCallbacks {

    fun onTeamDeselected(team: GoalAlertTeam)

    fun onTeamSelected(team: GoalAlertTeam)

    fun onTooManyTopTeamsSelected(
        topTeams: List<GoalAlertTeam>,
        limit: Int
    )
}
