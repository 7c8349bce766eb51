/*
 * Loads the live feed for a path through LiveFeedApi, and runInRepositoryScope on coco turns the
 * Retrofit call's outcome into a RepositoryResult of untyped items.
 */
package nl.pellatix.edition.repositories

import nl.pellatix.edition.repositories.retrofit.runRetrofitCall
import kotlin.coroutines.CoroutineContext

class LiveFeedRepositoryHttp(
    private val coco: CoroutineContext,
    private val liveFeedApi: LiveFeedApi
) : LiveFeedRepository {

    override suspend fun getLiveFeed(path: String): RepositoryResult<List<Any>> =
        RepositoryResult.runInRepositoryScope(coco) { runRetrofitCall(liveFeedApi) { getLiveFeed(path) } }
}
