package nl.pellatix.data.datasource

import nl.pellatix.domain.cnv.pdf.data.enity.PdfReference
import nl.pellatix.domain.cnv.pdf.data.response.CnvError

sealed class PdfUnZipErrorResponse(open val throwable: Throwable) {

  abstract fun toDomain(): CnvError

  /**
   * The PdfReference stays private and leaves only inside the returned CnvError.
   */
  data class FailedToUnzipError(
    private val pdfReference: PdfReference,
    override val throwable: Throwable,
  ) : PdfUnZipErrorResponse(throwable) {

    override fun toDomain(): CnvError = CnvError.FailedToUnzipError(pdfReference, throwable)
  }
}
