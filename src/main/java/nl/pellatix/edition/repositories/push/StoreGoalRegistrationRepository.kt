/*
 * Builds the request body for registering goal alerts: the league id becomes the competitionId and
 * the token becomes the deviceToken.
 */
package nl.pellatix.edition.repositories.push

import androidx.annotation.VisibleForTesting
import nl.pellatix.edition.domain.goalalert.GoalAlertLeague
import nl.pellatix.edition.domain.goalalert.GoalAlertTeam

/**
 * Each team becomes a TeamId pairing its consent question id with its id, in list order, and an
 * empty team list gives empty teamIds.
 */
@VisibleForTesting
internal fun fromGoalAlertTeams(
    token: String,
    league: GoalAlertLeague,
    teams: List<GoalAlertTeam>
) = StoreGoalRegistrationRequestBody(
    competitionId = league.id,
    deviceToken = token,
    teamIds = teams.map { team ->
        TeamId(
            consentQuestionId = team.consentQuestionId,
            teamId = team.id
        )
    }
)
