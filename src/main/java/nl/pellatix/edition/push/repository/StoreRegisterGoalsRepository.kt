/*
 * Declares storing a league's selected teams for goal alerts, wrapping the outcome in
 * RepositoryResult and possibly throwing NetworkApiException.
 */
package nl.pellatix.edition.push.repository

import nl.pellatix.data.datamodel.GoalAlertLeague
import nl.pellatix.data.datamodel.GoalAlertTeam
import nl.pellatix.domain.NetworkApiException
import nl.pellatix.domain.RepositoryResult

interface StoreRegisterGoalsRepository {
	@Throws(NetworkApiException::class)
	suspend fun storeGoalAlertTeams(
		league: GoalAlertLeague,
		selectedTeams: List<GoalAlertTeam>
	): RepositoryResult<Void?>
}
