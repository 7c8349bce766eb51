/*
 * Declares article search as suspend calls returning RepositoryResult. Its companion builds the
 * HTTP implementation: Retrofit aimed at the live-feed host, parsing with the shared Moshi parser
 * and sending through the authenticated OkHttp client, wrapped in ArticleSearchRepositoryHttp with
 * the IO dispatcher.
 */
package nl.pellatix.edition.repositories

import android.content.Context
import kotlinx.coroutines.Dispatchers
import nl.pellatix.edition.domain.search.SearchResults
import nl.pellatix.edition.util.SingletonHolder
import nl.pellatix.network.httpnetwork.ApiHostResolver
import nl.pellatix.edition.util.hostresolver.instance
import nl.pellatix.edition.util.httpnetwork.OkHttpClientAuthenticated
import nl.pellatix.edition.push.data.moshi.PageRenderingParser
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.moshi.MoshiConverterFactory

interface ArticleSearchRepository {
    /**
     * Callers that omit count ask for at most 50 results.
     */
    suspend fun searchArticles(queryString: String, count: Int = 50): RepositoryResult<Any>
    suspend fun searchArticlesNative(context: Context, query: String): RepositoryResult<SearchResults>

    companion object : SingletonHolder<ArticleSearchRepository, Context>(
        {
            context ->

            val updateContext = Dispatchers.IO

            // The base URL is resolved once, when the instance is built; Retrofit rejects a base
            // URL not ending in a slash.
            val retrofit = Retrofit.Builder()
                .baseUrl(ApiHostResolver.instance(context).liveFeedBaseHostName())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(
                    MoshiConverterFactory.create(
                        PageRenderingParser.moshiParserInstance()
                    )
                )
                .client(OkHttpClientAuthenticated.getInstance(context))
                .build()

            val apiService = retrofit.create(SearchArticleApi::class.java)

            ArticleSearchRepositoryHttp(
                updateContext,
                apiService
            )
        }
    )
}
