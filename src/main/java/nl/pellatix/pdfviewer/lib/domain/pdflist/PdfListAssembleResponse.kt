/*
 * Models the result of assembling the PDF list as a closed set: one success case with the
 * references, and three failure cases that each carry their causing Throwable.
 */
package nl.pellatix.pdfviewer.lib.domain.pdflist

import nl.pellatix.domain.cnv.pdf.data.enity.PdfReference
import nl.pellatix.domain.cnv.pdf.data.enity.ServerApiVersion

sealed class PdfListAssembleResponse {
    /**
     * [isLocalOnly]: the server could not be reached, so the list holds the local copies only.
     */
    data class PdfList(val pdfList: List<PdfReference>, val isLocalOnly: Boolean = false) : PdfListAssembleResponse()
    data class ServerNotAvailableError(
        val domain: String,
        val throwable: Throwable
    ) : PdfListAssembleResponse()
    data class InvalidStatusOccurred(
        val throwable: Throwable
    ) : PdfListAssembleResponse()
    /**
     * Keeps the PdfReference and the SDK's ServerApiVersion together with the cause.
     */
    data class ServerApiVersionMismatch(
        val throwable: Throwable,
        val pdfReference: PdfReference,
        val sdkServerApiVersion: ServerApiVersion
    ) : PdfListAssembleResponse()
}
