/*
 * Retrofit API that fetches an edition from a full URL supplied at call time.
 */
package nl.pellatix.edition.repositories

import nl.pellatix.edition.domain.editionviewer.Edition
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Streaming
import retrofit2.http.Url

interface DownloadEditionRetrofit {

    @Streaming
    @GET
    suspend fun downloadFile(@Url url: String): Response<Edition>

}
