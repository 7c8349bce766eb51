/*
 * Retrofit endpoints that stream a file from a full url, either plainly or with an api key sent in
 * the x-api-key header.
 */
package nl.pellatix.edition.repositories

import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Streaming
import retrofit2.http.Url

/**
 * Retrofit downloads of DownloadRepositoryHttp. Written from its caller.
 */
interface DownloadFileApi {

    /**
     * Streaming hands back the body unbuffered, so the caller reads it and must close it.
     */
    @Streaming
    @GET
    suspend fun downloadFile(@Url url: String): Response<ResponseBody>

    @Streaming
    @GET
    suspend fun downloadAuthenticatedFile(@Url url: String, @Header("x-api-key") apiKey: String): Response<ResponseBody>
}
