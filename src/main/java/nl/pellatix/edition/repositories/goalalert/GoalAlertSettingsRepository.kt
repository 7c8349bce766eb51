/*
 * Contract for fetching the user's goal-alert settings, wrapped in a RepositoryResult.
 */
package nl.pellatix.edition.repositories.goalalert

import nl.pellatix.data.datamodel.GoalAlertSettings
import nl.pellatix.domain.RepositoryResult

interface GoalAlertSettingsRepository {
    suspend fun fetchSettings(): RepositoryResult<GoalAlertSettings>
}
