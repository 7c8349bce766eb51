package nl.pellatix.domain.cnv.pdf.data.response

import java.util.Date
import nl.pellatix.domain.cnv.pdf.data.enity.PdfReference

/**
 * Sealed, so an exhaustive when over CnvError must handle every subclass here, and adding one
 * breaks those callers until they do. Only InvalidStatusError carries no PdfReference.
 */
sealed class CnvError {
    /**
     * The passed status wasn't expected
     */
    data class InvalidStatusError(val throwable: Throwable) : CnvError()

    /**
     * The classic newspaper could not be downloaded
     */
    data class FailedToDownloadError(val pdfReference: PdfReference, val throwable: Throwable) : CnvError()

    /**
     * The classic newspaper could not be unzipped
     */
    data class FailedToUnzipError(val pdfReference: PdfReference, val throwable: Throwable) : CnvError()

    /**
     * The configuration of the endpoint was a success but no CNV could be found for the requested date
     *
     * @param formattedDate a nullable string visualise what date the user requested
     */
    data class CnvNotFoundForRequestedDate(
                val date: Date,
                val formattedDate: String?,
                val availableList: List<PdfReference>?) : CnvError()
}
