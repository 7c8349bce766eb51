/*
 * Searches articles through the network API, except for one screen, which reads a bundled JSON
 * resource instead. Network calls run in RepositoryResult.runInRepositoryScope on the injected
 * coroutine context, and the value from runRetrofitCall is asserted non-null.
 */
package nl.pellatix.edition.repositories

import android.content.Context
import be.pellatix.android.news.mobilevk.R
import java.io.InputStreamReader
import kotlin.coroutines.CoroutineContext
import nl.pellatix.edition.AndroidResourceProvider
import nl.pellatix.edition.domain.search.SearchResults
import nl.pellatix.remote.runRetrofitCall
import nl.pellatix.edition.ui.PhoneMainActivity
import nl.pellatix.edition.push.data.moshi.PageRenderingParser

class ArticleSearchRepositoryHttp(
        private val coco: CoroutineContext,
        private val searchArticleApi: SearchArticleApi
) : ArticleSearchRepository {
    /**
     * The caller's count goes straight to the API, and a null from runRetrofitCall fails the !!
     * check inside the repository scope.
     */
    override suspend fun searchArticles(queryString: String, count: Int): RepositoryResult<Any> {
        return RepositoryResult.runInRepositoryScope(coco) {
            searchArticleApi.runRetrofitCall {
                searchArticleApi.searchArticles(queryString, count = count)
            }!!
        }
    }

    override suspend fun searchArticlesNative(context: Context, query: String): RepositoryResult<SearchResults> {
        // A PhoneMainActivity context makes no request: the raw search_results resource is read as
        // UTF-8 and parsed with Moshi into SearchResults.
        if (context is PhoneMainActivity) {
            // The exact query "0" returns an empty list before the resource is opened.
            if (query == "0") {
                return RepositoryResult.ofSuccess(SearchResults(results = emptyList()))
            }

            return RepositoryResult.ofSuccess(
                    PageRenderingParser.moshiParserInstance()
                            .adapter(SearchResults::class.java)
                            .fromJson(
                                    AndroidResourceProvider.getInstance(context)
                                            .openRawResource(R.raw.search_results)
                                            .use { InputStreamReader(it, Charsets.UTF_8).readText() }
                            )!!
            )
        }

        // Other contexts search over the network with the count fixed at 3, since this method
        // takes none.
        return RepositoryResult.runInRepositoryScope(coco) {
            searchArticleApi.runRetrofitCall {
                searchArticleApi.searchArticlesNative(query, count = 3)
            }!!
        }
    }
}
