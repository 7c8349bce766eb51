/*
 * Declares the Retrofit endpoint that returns the EOM archive as a list of edition infos.
 */
package nl.pellatix.edition.repositories.eom

import nl.pellatix.edition.domain.eom.MobileEditionInfo
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * Specification of the Mobile Edition archive endpoint.
 */
internal interface FetchEomArchiveRetrofit {

    /**
     * The defaults send Android and release as query parameters, and the Response wrapper keeps
     * the HTTP status alongside the parsed body.
     */
    @GET("eom/content/archive")
    suspend fun fetchEditionArchive(
        @Query("platformIdentifier") platformIdentifier: String = "Android",
        @Query("applicationMode") applicationMode: String = "release"
    ): Response<List<MobileEditionInfo>>

}
