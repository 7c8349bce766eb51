package nl.pellatix.domain.cnv.pdf.data.response

import nl.pellatix.domain.cnv.pdf.data.enity.ClassicNewspaper
import nl.pellatix.domain.cnv.pdf.data.enity.PdfReference

/**
 * Sealed, so an exhaustive when covers exactly Success, Update and DownloadCancelled. Only Success
 * holds the ClassicNewspaper; the other two name the download by its PdfReference.
 */
sealed class CnvStatus {
    /**
     * The Classic Newspaper was downloaded completely.
     */
    data class Success(val cnv: ClassicNewspaper) : CnvStatus()

    /**
     * The Classic Newspaper is currently being downloaded.
     *
     * @param percentage For how many percent the file is downloaded.
     * @param pdfReference Which Classic Newspaper is being downloaded.
     */
    data class Update(val pdfReference: PdfReference, val percentage: Float) : CnvStatus()

    /**
     * The Classic Newspaper download was cancelled.
     */
    data class DownloadCancelled(val pdfReference: PdfReference) : CnvStatus()
}
