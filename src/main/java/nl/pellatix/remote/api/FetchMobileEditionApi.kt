/*
 * Fetches a mobile edition from a caller-supplied URL and adds platform and mode query parameters,
 * Android and release by default.
 */
package nl.pellatix.remote.api

import nl.pellatix.data.datamodel.eom.MobileEdition
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.Url

interface FetchMobileEditionApi {
    @GET
    suspend fun fetchEdition(
        @Url path: String,
        @Query("platformIdentifier") platformIdentifier: String = "Android",
        @Query("applicationMode") applicationMode: String = "release",
    ): Response<MobileEdition>
}
