/*
 * Fetches a live feed as an untyped list; encoded keeps the slashes in the path unescaped.
 */
package nl.pellatix.remote.api

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path

interface LiveFeedApi {
    @GET("{path}")
    suspend fun getLiveFeed(@Path(value = "path", encoded = true) path: String): Response<List<Any>>
}
