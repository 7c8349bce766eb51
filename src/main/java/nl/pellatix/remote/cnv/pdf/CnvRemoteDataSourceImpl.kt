/*
 * Implements the remote source for the archive list and the zip downloads. It wraps each call's
 * result in Result, so callers get an error result rather than a thrown exception.
 */
package nl.pellatix.remote.cnv.pdf

import javax.inject.Inject
import nl.pellatix.data.datasource.CnvRemoteDataSource
import nl.pellatix.domain.base.Result
import nl.pellatix.domain.base.error
import nl.pellatix.domain.base.success
import nl.pellatix.domain.cnv.pdf.data.enity.PdfReference
import nl.pellatix.remote.api.cnv.JsonArchiveApi
import nl.pellatix.remote.api.cnv.PdfZipApi
import okhttp3.ResponseBody

class CnvRemoteDataSourceImpl @Inject constructor(
    private val jsonArchiveApi: JsonArchiveApi,
    private val pdfZipApi: PdfZipApi
) : CnvRemoteDataSource {

    override suspend fun getAvailableCnv(): Result<List<PdfReference>, Throwable> {
        return try {
            val pdfListRequest = jsonArchiveApi.getArchive2()
            // Prints the fetched list to standard output before wrapping it.
            System.out.print(pdfListRequest)
            pdfListRequest.success()
        } catch (e: Throwable) {
            e.printStackTrace()
            e.error()
        }
    }

    override suspend fun getCnvZipStream(pdfReference: PdfReference): Result<ResponseBody, Throwable> {
        return try {
            // Requests the zip by the reference's publicationId and returns the response body as
            // received.
            pdfZipApi.getArchive2(pdfReference.publicationId).success()
        } catch (e: Exception) {
            e.printStackTrace()
            e.error()
        }
    }
}
