/*
 * Deletes the goal-alert registration, then resets the locally stored team count to zero.
 */
package nl.pellatix.edition.repositories.goalalert

import kotlin.coroutines.CoroutineContext
import nl.pellatix.domain.RepositoryResult
import nl.pellatix.edition.push.repository.DeleteGoalRegistrationRepository

class GoalAlertDeleteSettingsRepositoryImpl(
    private val coco: CoroutineContext,
    private val deleteRepository: DeleteGoalRegistrationRepository,
    private val configRepository: GoalAlertConfigRepository
) : GoalAlertDeleteSettingsRepository {

    override suspend fun deleteSettings(): RepositoryResult<Void?> {
        return RepositoryResult.runInRepositoryScope(coco) {
            // The reset is inside also, so it runs only after deleteRegistration returns normally.
            // If that call throws, the stored count is left unchanged.
            deleteRepository.deleteRegistration().also {
                configRepository.storeTeamCount(0)
            }
        }
    }

}
