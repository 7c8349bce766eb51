package nl.pellatix.remote.api

import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Url

interface LiveArticleApi {
    /**
     * Boolean header values go out as the text true or false. A null authorization sends no
     * Authorization header.
     */
    @GET
    suspend fun getLiveArticle(
        @Url url: String,
        @Header(value = "x-pellatix-article-include-versions") includeVersions: Boolean = false,
        @Header(value = "x-pellatix-article-include-paywall") includePaywall: Boolean = false,
        @Header(value = "x-pellatix-article-styled-components-version") styledComponentsVersion: String = "6",
        @Header(value = "Authorization") authorization: String? = null,
    ): Response<ResponseBody>
}
