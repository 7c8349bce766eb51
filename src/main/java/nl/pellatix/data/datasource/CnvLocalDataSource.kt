/*
 * Declares the local side of CNV data: a cached list of PdfReference entries, stored newspapers
 * looked up by Date, and zip handling from a ResponseBody through to a CnvStatus.
 */
package nl.pellatix.data.datasource

import java.io.File
import java.util.Date

import kotlinx.coroutines.flow.Flow

import nl.pellatix.domain.base.Result
import nl.pellatix.domain.cnv.pdf.data.enity.ClassicNewspaper
import nl.pellatix.domain.cnv.pdf.data.enity.PdfReference
import nl.pellatix.domain.cnv.pdf.data.response.CnvStatus

import okhttp3.ResponseBody

/**
 * Interface for operations supported by the CNV *local* data source.
 **/
interface CnvLocalDataSource {

  fun getStoredCnv(date: Date): ClassicNewspaper?

  fun getAvailableCnv(): List<PdfReference>?

  fun saveAvailableCnv(pdfReferences: List<PdfReference>)

  /**
   * Emits download results over time as a Flow, such as progress Update values and finally Success
   * or an error.
   */
  fun storeCnvZipFile(
    body: ResponseBody,
    pdfReference: PdfReference,
  ): Flow<Result<PdfZipDownloadResponse, PdfZipDownloadErrorResponse>>

  /**
   * Takes the same PdfReference and File pair that PdfZipDownloadResponse.Success carries.
   */
  suspend fun getCnvFromPdfAndZip(
    pdfReference: PdfReference,
    zipFile: File,
  ): Result<CnvStatus, PdfUnZipErrorResponse>
}
