/*
 * Retrofit endpoint that fetches one article file from a full url, passing the optional metering
 * flag as the useMetering query parameter.
 */
package nl.pellatix.edition.repositories

import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.Streaming
import retrofit2.http.Url

/**
 * Retrofit download of DownloadArticleRepositoryHttp. Written from its caller.
 */
interface DownloadArticleApi {

    /**
     * Streaming keeps the body unbuffered, so the caller reads it and must close it.
     */
    @Streaming
    @GET
    suspend fun downloadArticleFile(@Url url: String, @Query("useMetering") useMetering: Boolean?): Response<ResponseBody>
}
