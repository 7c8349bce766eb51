/*
 * Builds the request body for storing a goal alert registration: the league id as competition, the
 * device token, and one TeamId per team.
 */
package nl.pellatix.edition.push.repository

import nl.pellatix.data.datamodel.GoalAlertLeague
import nl.pellatix.data.datamodel.GoalAlertTeam
import nl.pellatix.remote.api.StoreGoalRegistrationRequestBody
import nl.pellatix.remote.api.TeamId

fun fromGoalAlertTeams(token: String, league: GoalAlertLeague, teams: List<GoalAlertTeam>) =
	StoreGoalRegistrationRequestBody(
		competitionId = league.id,
		deviceToken = token,
		teamIds = teams.map { TeamId(it.consentQuestionId, it.id) }
	)
