/*
 * Pairs the viewer's operations with success and error methods: list, prepare and delete each have
 * both, while analytics and the article callback report only errors. Each error method takes its
 * own error type.
 */
package nl.pellatix.pdfviewer.lib.domain.api

import nl.pellatix.domain.cnv.pdf.data.enity.PdfReference
import nl.pellatix.domain.cnv.pdf.data.response.pdfprepare.CnvErrorResponse
import nl.pellatix.pdfviewer.lib.domain.pdfanalytics.PdfAnalyticsErrorResponse
import nl.pellatix.pdfviewer.lib.domain.pdfdelete.PdfDeleteErrorResponse
import nl.pellatix.pdfviewer.lib.domain.pdflist.PdfListErrorResponse

/**
 * What [IPdfViewer] reports back, on the main thread.
 */
interface PdfViewerCallback {
    fun onAvailablePdfListRetrieved(pdfList: List<PdfReference>)

    fun onListErrorOccurred(errorResponse: PdfListErrorResponse)

    fun onPdfPrepared(pdfReference: PdfReference)

    /**
     * Can be called many times for one PDF before onPdfPrepared, onPdfDownloadCancelled or
     * onPrepareErrorOccurred.
     */
    fun onPdfPrepareUpdate(pdfReference: PdfReference, percentage: Float)

    fun onPdfDownloadCancelled(pdfReference: PdfReference)

    fun onPrepareErrorOccurred(errorResponse: CnvErrorResponse)

    /**
     * Receives two lists: the PDFs that were removed and the PDFs still on disk afterwards.
     */
    fun onPdfsDeleted(pdfsDeletedList: List<PdfReference>, pdfsAvailableOnDiskList: List<PdfReference>)

    fun onDeleteErrorOccurred(errorResponse: PdfDeleteErrorResponse)

    fun onAnalyticsAttachedErrorOccurred(errorResponse: PdfAnalyticsErrorResponse)

    /**
     * Unlike the other error methods, this one takes a raw Throwable rather than a typed error
     * response.
     */
    fun onArticleCallbackErrorOccurred(throwable: Throwable)
}
