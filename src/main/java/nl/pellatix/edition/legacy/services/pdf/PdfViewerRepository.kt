/*
 * Defines one contract that joins the PDF viewer's callback and analytics interfaces with calls to
 * open a PDF for an issue date, to attach or detach progress, error and success handlers, and to
 * cancel a download.
 */
package nl.pellatix.edition.legacy.services.pdf

import android.content.Intent
import java.util.Date
import nl.pellatix.pdfviewer.lib.domain.api.PdfViewerAnalytics
import nl.pellatix.pdfviewer.lib.domain.api.PdfViewerCallback

@Deprecated("Use directly, handle dialog logically, with reactive programming")
interface PdfViewerRepository : PdfViewerCallback, PdfViewerAnalytics {
    fun openPdf(issueDate: Date)

    fun attachHandlers(
        progressHandler:(Boolean, Float) -> Unit,
        errorHandler: (PdfError) -> Unit,
        successHandler: (Intent) -> Unit
    )

    fun detachHandlers(
        progressHandler:(Boolean, Float) -> Unit,
        errorHandler: (PdfError) -> Unit,
        successHandler: (Intent) -> Unit
    )

    fun cancelDownload()
}
