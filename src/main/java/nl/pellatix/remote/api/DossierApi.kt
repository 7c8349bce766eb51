/*
 * Retrofit GET that fetches one page of dossier results, with the page start given by offset.
 */
package nl.pellatix.remote.api

import androidx.annotation.IntRange
import nl.pellatix.data.datamodel.DossierResults
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface DossierApi {
    /**
     * Unlike LiveFeedApi, encoded is not set here, so Retrofit percent-encodes the path value,
     * slashes included.
     */
    @GET("{path}")
    suspend fun dossier(
        @Path(value = "path") path: String,
        @Query("offset") @IntRange offset: Int
    ): Response<DossierResults>
}
