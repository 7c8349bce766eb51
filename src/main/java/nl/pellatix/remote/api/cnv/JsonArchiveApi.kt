/*
 * Retrofit endpoints that fetch the archive.json list of PDF references, one as an RxJava Single
 * and one suspending.
 */
package nl.pellatix.remote.api.cnv

import io.reactivex.Single
import nl.pellatix.domain.cnv.pdf.data.enity.PdfReference
import retrofit2.http.GET

interface JsonArchiveApi {
    @Deprecated("Use getArchive2")
    @GET("archive.json")
    fun getArchive(): Single<List<PdfReference>>

    @GET("archive.json")
    suspend fun getArchive2(): List<PdfReference>
}
