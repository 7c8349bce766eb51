/*
 * Fetches a live article's raw response body by running the API's getLiveArticle call through
 * runRetrofitCall, inside RepositoryResult.runInRepositoryScope on the injected coroutine context.
 */
package nl.pellatix.edition.repositories.article

import kotlin.coroutines.CoroutineContext

import nl.pellatix.domain.RepositoryResult
import nl.pellatix.domain.article.repository.LiveArticleRepository
import nl.pellatix.remote.runRetrofitCall
import nl.pellatix.remote.api.LiveArticleApi

import okhttp3.ResponseBody

class LiveArticleRepositoryImpl(
    private val coco: CoroutineContext,
    private val genericApi: LiveArticleApi
) : LiveArticleRepository {

    override suspend fun fetchArticle(url: String): RepositoryResult<ResponseBody> =
        RepositoryResult.runInRepositoryScope(coco) {
            // The !! turns a null result from runRetrofitCall into a NullPointerException thrown
            // inside the scope block rather than a null body.
            runRetrofitCall(genericApi) { getLiveArticle(url) }!!
        }
}
