/*
 * Contract for fetching a goal alert feed by token, declared to throw NetworkApiException.
 */
package nl.pellatix.edition.repositories.goalalert

import nl.pellatix.data.datamodel.GoalAlertFeed
import nl.pellatix.domain.NetworkApiException

interface FetchGoalFeedRetrofitRepository {
    @Throws(NetworkApiException::class)
    suspend fun fetchFeed(token: String): GoalAlertFeed
}
