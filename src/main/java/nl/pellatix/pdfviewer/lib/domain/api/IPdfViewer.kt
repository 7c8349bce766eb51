/*
 * Declares what a host app can ask of the PDF viewer: listing, preparing, cancelling, pruning and
 * showing PDFs. Only getSdkInfo and getIntentForShow return a value; every other method returns
 * Unit.
 */
package nl.pellatix.pdfviewer.lib.domain.api

import android.content.Intent
import nl.pellatix.domain.cnv.pdf.data.enity.PdfCredentials
import nl.pellatix.domain.cnv.pdf.data.enity.PdfReference
import nl.pellatix.domain.cnv.pdf.data.response.pdfprepare.CnvDownloadResponse
import nl.pellatix.pdfviewer.lib.domain.model.PdfSdkInfo

/**
 * The PDF viewer library's public API; [nl.pellatix.pdfviewer.lib.presentation.api.PdfViewer] implements it
 * and reports results to its [PdfViewerCallback].
 */
interface IPdfViewer {
    /**
     * Has a default body, so implementers need not override it; it returns a PdfSdkInfo built from
     * its default arguments.
     */
    fun getSdkInfo(): PdfSdkInfo = PdfSdkInfo()

    fun getAvailablePdfList()

    fun preparePdf(pdfReference: PdfReference, pdfCredentials: PdfCredentials, callback: (response: CnvDownloadResponse) -> Unit)

    fun cancelPdfPreparations()

    fun deleteAllPdfsAsideFromGivenList(pdfReferenceList: List<PdfReference>)

    fun getIntentForShow(pdfReference: PdfReference): Intent

    fun setArticleDataBundlePath(articleDataBundlePath: String?)
}
