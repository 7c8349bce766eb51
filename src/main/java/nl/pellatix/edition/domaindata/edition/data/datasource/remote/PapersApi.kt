/*
 * Declares the Retrofit endpoints for listing archive papers, fetching one digital paper by id and
 * downloading a classic paper file, each wrapped in a kotlin Result.
 */
package nl.pellatix.edition.domaindata.edition.data.datasource.remote

import kotlin.Result

import nl.pellatix.edition.domaindata.edition.data.datasource.dto.ArchivePaperDto
import nl.pellatix.edition.domaindata.edition.data.datasource.dto.DigitalPaperDto

import okhttp3.ResponseBody

import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Streaming

interface PapersApi {
    /**
     * The limit query parameter is passed straight through from the caller.
     */
    @GET("/papers/v1")
    suspend fun getAvailablePapers(@Query("limit") limit: Int): Result<List<ArchivePaperDto>>

    @GET("/v4/mobile-editions/{digitalPaperId}")
    suspend fun getDigitalPaper(@Path("digitalPaperId") digitalPaperId: String): Result<DigitalPaperDto>

    /**
     * With Streaming, Retrofit does not buffer the whole body in memory, so the caller reads the
     * file from the ResponseBody and must close it.
     */
    @GET("/papers/v1/classic/{classicPaperId}")
    @Streaming
    suspend fun downloadClassicPaperFile(
        @Path(
            "classicPaperId"
        ) classicPaperId: String
    ): Result<ResponseBody>
}
