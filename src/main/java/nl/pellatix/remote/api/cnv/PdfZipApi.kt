package nl.pellatix.remote.api.cnv

import io.reactivex.Single
import okhttp3.ResponseBody
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Streaming

/**
 * Downloads the zip of one classic newspaper from the archive host that serves archive.json (see
 * [JsonArchiveApi]); the publication id is the zip's file name there.
 */
interface PdfZipApi {
    @Streaming
    @GET("{publicationId}")
    fun getArchive(@Path("publicationId") publicationId: String): Single<ResponseBody>

    @Streaming
    @GET("{publicationId}")
    suspend fun getArchive2(@Path("publicationId") publicationId: String): ResponseBody
}
