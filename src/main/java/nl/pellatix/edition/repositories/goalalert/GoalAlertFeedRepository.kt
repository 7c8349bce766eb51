/*
 * Contract for fetching the goal-alert feed, wrapped in a RepositoryResult.
 */
package nl.pellatix.edition.repositories.goalalert

import nl.pellatix.data.datamodel.GoalAlertFeed
import nl.pellatix.domain.RepositoryResult

interface GoalAlertFeedRepository {
    suspend fun fetchFeed(): RepositoryResult<GoalAlertFeed>
}
