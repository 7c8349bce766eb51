/*
 * Describes a deprecated callback that receives one analytics event as a Bundle, together with the
 * PDF it concerns.
 */
package nl.pellatix.pdfviewer.lib.domain.api

import android.os.Bundle

import java.io.IOException

import nl.pellatix.domain.cnv.pdf.data.enity.PdfReference

@Deprecated(
    "Use annex42monitoring dependency instead",
    ReplaceWith("Use annex42monitoring dependency instead")
)
interface PdfViewerAnalytics {

    @Throws(IOException::class)
    fun onEvent(eventData: Bundle, pdfReference: PdfReference)

}
