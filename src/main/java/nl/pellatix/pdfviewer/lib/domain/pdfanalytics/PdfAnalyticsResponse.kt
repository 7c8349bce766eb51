/*
 * Carries one analytics event's Bundle together with the PDF reference it belongs to.
 */
package nl.pellatix.pdfviewer.lib.domain.pdfanalytics

import android.os.Bundle

import nl.pellatix.domain.cnv.pdf.data.enity.PdfReference

data class PdfAnalyticsResponse(
    val eventData: Bundle,
    val pdfReference: PdfReference,
)
