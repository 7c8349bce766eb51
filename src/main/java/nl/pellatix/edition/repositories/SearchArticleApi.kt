/*
 * Declares Retrofit GET endpoints for article search. Both send the same query, page (default 1)
 * and count parameters: "search" returns an untyped body, and "search_native" parses into
 * SearchResults.
 */
package nl.pellatix.edition.repositories

import nl.pellatix.edition.domain.search.SearchResults
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

interface SearchArticleApi {
    @JvmSuppressWildcards
    @GET("search")
    suspend fun searchArticles(
        @Query("query") searchQuery: String,
        @Query("page") pageNr: Int = 1,
        @Query("count") count: Int
    ): Response<Any>

    @JvmSuppressWildcards
    @GET("search_native")
    suspend fun searchArticlesNative(
        @Query("query") searchQuery: String,
        @Query("page") pageNr: Int = 1,
        @Query("count") count: Int
    ): Response<SearchResults>
}
