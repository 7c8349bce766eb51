/*
 * Implements the goal feed contract by passing the token unchanged to the API's fetchFeed inside
 * runRetrofitCall. A null result becomes a NullPointerException through !!.
 */
package nl.pellatix.edition.repositories.goalalert

import nl.pellatix.data.datamodel.GoalAlertFeed
import nl.pellatix.domain.NetworkApiException
import nl.pellatix.remote.api.FetchGoalFeedApi
import nl.pellatix.remote.runRetrofitCall

class FetchGoalFeedRetrofitRepositoryRetrofit(
    private val api: FetchGoalFeedApi,
) : FetchGoalFeedRetrofitRepository {

    @Throws(NetworkApiException::class)
    override suspend fun fetchFeed(token: String): GoalAlertFeed = (api runRetrofitCall {
        fetchFeed(token)
    })!!
}
