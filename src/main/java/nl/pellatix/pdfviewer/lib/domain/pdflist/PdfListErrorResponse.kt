/*
 * Describes PDF list failures as a sealed hierarchy with the same three error kinds as
 * PdfListAssembleResponse.
 */
package nl.pellatix.pdfviewer.lib.domain.pdflist

import nl.pellatix.domain.cnv.pdf.data.enity.PdfReference
import nl.pellatix.domain.cnv.pdf.data.enity.ServerApiVersion

sealed class PdfListErrorResponse {
    /**
     * Declared abstract so any case yields its cause without matching on the subtype.
     */
    abstract val throwable: Throwable

    data class CannotAccessServer(
        override val throwable: Throwable,
        val serverUrl: String
    ) : PdfListErrorResponse()
    data class InvalidStatusOccurred(
        override val throwable: Throwable
    ) : PdfListErrorResponse()
    data class ServerApiVersionMismatch(
        override val throwable: Throwable,
        val pdfReference: PdfReference,
        val sdkServerApiVersion: ServerApiVersion
    ) : PdfListErrorResponse()
}
