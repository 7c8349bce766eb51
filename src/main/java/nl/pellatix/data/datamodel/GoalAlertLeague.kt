/*
 * Describes a league and its teams, and answers selection questions using each team's selected and
 * topTeam flags against the league's maxTeams and maxTopTeams limits.
 */
package nl.pellatix.data.datamodel

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class GoalAlertLeague(
  val id: String,
  val name: String,
  val description: String,
  val maxTeams: Int,
  val maxTopTeams: Int,
  val teams: List<GoalAlertTeam>,
  val iconUrl: String
) {
  fun selectedTeams(): List<GoalAlertTeam> {
    return teams.filter { it.selected }
  }

  fun selectedTeamNames(): List<String> {
    return selectedTeams().map { it.displayName }
  }

  fun selectedTopTeams(): List<GoalAlertTeam> {
    return teams.filter { it.selected && it.topTeam }
  }

  fun leagueWithSelectionForAccessibility(): String {
    return name + " " + selectedTeamNames().joinToString()
  }

  /**
   * This is a strict less-than: with maxTeams 3 and three teams selected, it returns false, and a
   * maxTeams of zero or below always returns false.
   */
  fun canSelectMoreTeams(): Boolean {
    return selectedTeams().size < maxTeams
  }

  fun canSelectMoreTopTeams(): Boolean {
    return selectedTopTeams().size < maxTopTeams
  }
}
