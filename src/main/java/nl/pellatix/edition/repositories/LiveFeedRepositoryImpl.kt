/*
 * Fetches a live feed through LiveFeedApi inside RepositoryResult.runInRepositoryScope on coco. It
 * pairs the returned list with the response's Date header.
 */
package nl.pellatix.edition.repositories

import android.annotation.SuppressLint
import kotlin.coroutines.CoroutineContext
import nl.pellatix.domain.RepositoryResult
import nl.pellatix.remote.api.LiveFeedApi
import nl.pellatix.remote.runRetrofitCall

@SuppressLint
internal class LiveFeedRepositoryImpl(
    private val coco: CoroutineContext,
    private val liveFeedApi: LiveFeedApi,
) : LiveFeedRepository {

    override suspend fun getLiveFeed(path: String): RepositoryResult<LiveFeedResponse> {
        return RepositoryResult.runInRepositoryScope(coco) {
            var dateHeader: String? = null
            val list = runRetrofitCall(liveFeedApi) {
                // runRetrofitCall hands back only the list, so the header is captured here in
                // also. updatedAt stays null if the header is absent.
                getLiveFeed(path = path).also { response ->
                    dateHeader = response.headers().get("Date")
                }
            }
            LiveFeedResponse(list, updatedAt = dateHeader)
        }
    }

    private companion object
}
