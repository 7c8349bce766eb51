/*
 * Retrofit GET for the edition archive listing, with platform and mode query parameters that
 * default to Android and release.
 */
package nl.pellatix.remote.api

import nl.pellatix.domain.DataResult
import nl.pellatix.domain.entity.MobileEditionInfo
import retrofit2.http.GET
import retrofit2.http.Query

interface FetchEomArchiveApi {
    @GET("eom/content/archive")
    suspend fun fetchEditionArchive(
        @Query("platformIdentifier") platformIdentifier: String = "Android",
        @Query("applicationMode") applicationMode: String = "release",
    ): DataResult<List<MobileEditionInfo>>
}
