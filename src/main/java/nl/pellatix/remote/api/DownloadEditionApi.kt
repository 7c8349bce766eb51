/*
 * Streams an edition document from a caller-supplied absolute URL and has it converted into an
 * Edition.
 */
package nl.pellatix.remote.api

import nl.pellatix.data.datamodel.Edition
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Streaming
import retrofit2.http.Url

interface DownloadEditionApi {
    @GET
    @Streaming
    suspend fun downloadFile(@Url url: String): Response<Edition>
}
