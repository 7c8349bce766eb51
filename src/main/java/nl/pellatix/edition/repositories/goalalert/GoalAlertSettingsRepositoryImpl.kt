/*
 * Fetches goal-alert settings and stores the number of selected teams, so that hasSelectedTeams
 * matches the fetched settings.
 */
package nl.pellatix.edition.repositories.goalalert

import kotlin.coroutines.CoroutineContext
import nl.pellatix.data.datamodel.GoalAlertSettings
import nl.pellatix.domain.RepositoryResult

class GoalAlertSettingsRepositoryImpl(
    private val coco: CoroutineContext,
    private val repository: FetchSettingsRepository,
    private val configRepository: GoalAlertConfigRepository
) : GoalAlertSettingsRepository {

    override suspend fun fetchSettings(): RepositoryResult<GoalAlertSettings> {
        return RepositoryResult.runInRepositoryScope(coco) {
            repository.fetchSettings().also { settings ->
                val teamCount = settings.leagues.sumOf { it.teams.count { team -> team.selected } }
                configRepository.storeTeamCount(teamCount)
            }
        }
    }
}
