/*
 * Fetches a section's live feed by calling the API with the given URL inside runRetrofitCall,
 * which itself runs through RepositoryResult.runInRepositoryScope on the injected coroutine
 * context.
 */
package nl.pellatix.edition.repositories

import kotlin.coroutines.CoroutineContext
import nl.pellatix.edition.repositories.retrofit.runRetrofitCall

class LiveFeedSectionRepositoryHttp(
    private val coco: CoroutineContext,
    private val genericApi: LiveFeedSectionApi,
) : LiveFeedSectionRepository {

    override suspend fun getLiveFeedForSectionUrl(
        url: String
    ): RepositoryResult<List<Any>> {
        return RepositoryResult.runInRepositoryScope(coco) {
            runRetrofitCall(genericApi) {
                genericApi.getLiveFeedForSectionUrl(url)
            }
        }
    }
}
