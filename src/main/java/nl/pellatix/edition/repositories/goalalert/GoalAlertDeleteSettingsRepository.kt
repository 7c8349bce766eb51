/*
 * Contract for removing goal-alert settings; the result carries no value.
 */
package nl.pellatix.edition.repositories.goalalert

import nl.pellatix.domain.RepositoryResult

interface GoalAlertDeleteSettingsRepository {
    suspend fun deleteSettings(): RepositoryResult<Void?>
}
