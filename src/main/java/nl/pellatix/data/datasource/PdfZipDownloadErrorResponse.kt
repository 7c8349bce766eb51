/*
 * Holds a download failure for one PdfReference and maps it to the domain CnvError.
 */
package nl.pellatix.data.datasource

import nl.pellatix.domain.cnv.pdf.data.enity.PdfReference
import nl.pellatix.domain.cnv.pdf.data.response.CnvError

sealed class PdfZipDownloadErrorResponse {

  abstract fun toDomain(): CnvError

  /**
   * Both fields are private here, while the unzip error exposes its throwable.
   */
  data class FailedToDownloadError(
    private val pdfReference: PdfReference,
    private val throwable: Throwable,
  ) : PdfZipDownloadErrorResponse() {
    override fun toDomain(): CnvError = CnvError.FailedToDownloadError(pdfReference, throwable)
  }
}
