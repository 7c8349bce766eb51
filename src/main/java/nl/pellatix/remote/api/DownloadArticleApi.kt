/*
 * Streams an article file from a full URL and leaves the body raw, sending headers for consent,
 * versioning and metering with each request.
 */
package nl.pellatix.remote.api

import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Streaming
import retrofit2.http.Url

interface DownloadArticleApi {
    @GET
    @Streaming
    suspend fun downloadArticleFile(
        @Url url: String,
        @Header(value = "x-pellatix-privacy-setting") consentString: String?,
        @Header(value = "x-pellatix-article-include-versions") includeVersions: Boolean = false,
        @Header(value = "x-pellatix-article-styled-components-version") styledComponentsCompatible: String = "6",
        @Header(value = "x-pellatix-use-metering") useMetering: Boolean?,
        @Header(value = "x-api-key") apiKey: String? = ApiKeyHolder.apiKey
    ): Response<ResponseBody>

    /**
     * A shared mutable holder, read as the x-api-key default on each call, so it must be set
     * before those calls; if it is null, no header is sent.
     */
    object ApiKeyHolder {
        var apiKey: String? = null
    }
}
