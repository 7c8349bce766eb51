/*
 * Reads the device's push token, then fetches the goal-alert feed for that token through the
 * Retrofit-backed repository.
 */
package nl.pellatix.edition.repositories.goalalert

import kotlin.coroutines.CoroutineContext
import nl.pellatix.data.datamodel.GoalAlertFeed
import nl.pellatix.domain.RepositoryResult
import nl.pellatix.edition.cloud.messaging.domain.repository.PushTokenRepository

class GoalAlertFeedRepositoryImpl(
    private val retrofitRepo: FetchGoalFeedRetrofitRepository,
    private val pushTokenRepository: PushTokenRepository,
    private val coco: CoroutineContext
) : GoalAlertFeedRepository {

    override suspend fun fetchFeed(): RepositoryResult<GoalAlertFeed> {
        return RepositoryResult.runInRepositoryScope(coco) {
            val token = pushTokenRepository.fetchPushToken()

            // With no token the block throws instead of calling fetchFeed, so no feed request is
            // ever sent without a token.
            if (token == null) {
                throw IllegalStateException("No token")
            } else {
                retrofitRepo.fetchFeed(token)
            }
        }
    }
}
