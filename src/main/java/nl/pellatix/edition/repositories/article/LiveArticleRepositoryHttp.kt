/*
 * Fetches a live article's raw response body through LiveArticleApi on the given coroutine
 * context, sending the stored basic-auth value with every call.
 */
package nl.pellatix.edition.repositories.article

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.Dispatchers

import nl.pellatix.edition.repositories.RepositoryResult
import nl.pellatix.remote.api.LiveArticleApi
import nl.pellatix.remote.runRetrofitCall

import okhttp3.ResponseBody

class LiveArticleRepositoryHttp(
    private val coco: CoroutineContext = Dispatchers.IO,
    internal val genericApi: LiveArticleApi,
    private val auth: String
) : LiveArticleRepository {

    override suspend fun fetchArticle(url: String): RepositoryResult<ResponseBody> {
        return RepositoryResult.runInRepositoryScope(coco) {
            // If runRetrofitCall returns null, !! throws a NullPointerException inside the
            // repository scope.
            genericApi.runRetrofitCall { getLiveArticle(url, authorization = auth) }!!
        }
    }
}
