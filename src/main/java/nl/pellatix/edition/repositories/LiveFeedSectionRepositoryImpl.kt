/*
 * Fetches a section's live feed by URL, running the API call inside RepositoryResult's repository
 * scope on the injected coroutine context.
 */
package nl.pellatix.edition.repositories

import kotlin.coroutines.CoroutineContext
import nl.pellatix.domain.RepositoryResult
import nl.pellatix.remote.api.LiveFeedSectionApi
import nl.pellatix.remote.runRetrofitCall

class LiveFeedSectionRepositoryImpl(
    private val coco: CoroutineContext,
    private val genericApi: LiveFeedSectionApi,
) : LiveFeedSectionRepository {

    override suspend fun getLiveFeedForSectionUrl(url: String): RepositoryResult<List<Any>?> {
        return RepositoryResult.runInRepositoryScope(coco) {
            // There is no null check here, so a null body stays null, as the nullable list type
            // allows.
            genericApi.runRetrofitCall { getLiveFeedForSectionUrl(url) }
        }
    }

}
