/*
 * Retrofit API that loads an ArticleDataBundle from a full or relative URL given per call.
 */
package nl.pellatix.edition.repositories.cnv

import nl.pellatix.edition.domain.cnv.ArticleDataBundle

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Url

interface FetchCnvRetrofit {
    @GET()
    suspend fun fetchCnvContent(@Url path: String): Response<ArticleDataBundle>
}
