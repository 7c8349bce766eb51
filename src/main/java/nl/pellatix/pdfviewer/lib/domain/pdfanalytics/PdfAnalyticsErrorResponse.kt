/*
 * Models analytics failures as a sealed hierarchy, so callers can match every case exhaustively
 * and always read the throwable.
 */
package nl.pellatix.pdfviewer.lib.domain.pdfanalytics

import nl.pellatix.pdfviewer.lib.domain.api.PdfViewerAnalytics

sealed class PdfAnalyticsErrorResponse {
    abstract val throwable: Throwable

    data class FailedToRegisterAnalytics(
        override val throwable: Throwable,
        val pdfViewerAnalytics: PdfViewerAnalytics
    ) : PdfAnalyticsErrorResponse()

}
