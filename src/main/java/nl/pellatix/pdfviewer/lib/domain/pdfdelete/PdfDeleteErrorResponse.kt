/*
 * Models failed PDF deletions as a closed set of cases, each carrying its causing Throwable, so a
 * when over them can be exhaustive.
 */
package nl.pellatix.pdfviewer.lib.domain.pdfdelete

import nl.pellatix.domain.cnv.pdf.data.enity.PdfReference
import nl.pellatix.domain.cnv.pdf.data.enity.ServerApiVersion

sealed class PdfDeleteErrorResponse {

    /**
     * Callers cannot read the private reference, but it still counts in equals, hashCode and
     * toString.
     */
    data class RemovalFailed(val throwable: Throwable, private val reference: PdfReference) : PdfDeleteErrorResponse()

    data class InvalidServerApiVersion(
        val throwable: Throwable,
        private val apiVersionSdk: ServerApiVersion,
        private val apiVersionPdfReference: ServerApiVersion?,
        private val pdfReference: PdfReference,
    ) : PdfDeleteErrorResponse()

    data class InvalidStatusOccurred(val throwable: Throwable) : PdfDeleteErrorResponse()

}
