package nl.pellatix.pdfviewer.lib.domain.pdfdelete

import nl.pellatix.domain.cnv.pdf.data.enity.PdfReference
import nl.pellatix.domain.cnv.pdf.data.enity.ServerApiVersion

sealed class PdfDeleteResponse {

    /**
     * availableList is private, yet the generated equals, hashCode and toString include it, so two
     * results with the same deletedList but different availableList compare unequal.
     */
    data class DeletedList(
        val deletedList: List<PdfReference>,
        private val availableList: List<PdfReference>,
    ) : PdfDeleteResponse()

    /**
     * @param apiVersionSdk is the Api version that the sdk supports
     * @param apiVersionPdfReference is the api version from the pdfReference
     * @param pdfReference that caused the error
     */
    data class InvalidServerApiVersion(
        val apiVersionSdk: ServerApiVersion,
        val apiVersionPdfReference: ServerApiVersion?,
        val pdfReference: PdfReference,
    ) : PdfDeleteResponse()

    data class UnableToDeleteError(
        val pdfReference: PdfReference,
        val throwable: Throwable,
    ) : PdfDeleteResponse()

    data class InvalidStatusOccurred(val throwable: Throwable) : PdfDeleteResponse()

}
