/*
 * Holds one league's teams and selection limits, derives the selected and top-team selections from
 * each team's flags, and compares their counts against maxTeams and maxTopTeams.
 */
package nl.pellatix.edition.domain.goalalert

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class GoalAlertLeague(
    val id: String,
    val name: String,
    val description: String,
    val maxTeams: Int,
    val maxTopTeams: Int,
    val teams: List<GoalAlertTeam>,
    val iconUrl: String,
) {
    fun selectedTeams(): List<GoalAlertTeam> = teams.filter { it.selected }

    fun selectedTeamNames(): List<String> = selectedTeams().map { it.displayName }

    fun selectedTopTeams(): List<GoalAlertTeam> = teams.filter { it.selected && it.topTeam }

    fun leagueWithSelectionForAccessibility(): String =
        "$name ${selectedTeamNames().joinToString()}"

    /**
     * Strict less-than, so with maxTeams 3 and three teams selected this is false.
     */
    fun canSelectMoreTeams(): Boolean = selectedTeams().size < maxTeams

    fun canSelectMoreTopTeams(): Boolean = selectedTopTeams().size < maxTopTeams
}
