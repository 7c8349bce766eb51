/*
 * Retrofit GET that streams the fixed archive JSON file and has it parsed into edition archive
 * items.
 */
package nl.pellatix.remote.api

import nl.pellatix.data.datamodel.EditionArchiveItem
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Streaming

interface DownloadArchiveApi {
    @GET("archive-v1.json")
    @Streaming
    suspend fun downloadArchive(): Response<List<EditionArchiveItem>>
}
