/*
 * Two streaming GETs that return a file's raw body from a given URL.
 */
package nl.pellatix.remote.api

import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Streaming
import retrofit2.http.Url

interface DownloadFileApi {
    @GET
    @Streaming
    suspend fun downloadFile(@Url url: String): Response<ResponseBody>

    /**
     * Same download, but it also sends the given key in the x-api-key header.
     */
    @GET
    @Streaming
    suspend fun downloadAuthenticatedFile(
        @Url url: String,
        @Header(value = "x-api-key") apiKey: String
    ): Response<ResponseBody>
}
