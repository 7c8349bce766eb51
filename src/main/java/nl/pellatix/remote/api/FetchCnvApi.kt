/*
 * Fetches article data from a caller-given URL and converts the response body into an
 * ArticleDataBundle.
 */
package nl.pellatix.remote.api

import nl.pellatix.domain.cnv.pdf.data.enity.ArticleDataBundle
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Url

interface FetchCnvApi {
    @GET
    suspend fun fetchCnvContent(
        @Url path: String
    ): Response<ArticleDataBundle>
}
