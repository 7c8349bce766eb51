package nl.pellatix.edition.domain.data.classic.paper.domain.repository

import nl.pellatix.domain.base.ResultOf
import nl.pellatix.edition.domain.data.classic.paper.domain.model.ClassicPaperPublicationData
import android.net.Uri
import nl.pellatix.edition.domain.data.classic.paper.domain.model.LocalClassicPaper

/**
 * Local source for stored classic paper data and for the last opened PDF state.
 * didLastOpenedPdfIdChange and isFirstPageOfLastOpenedPdf compare against what updateLastOpenedPdf
 * last stored. Run those checks before updating with the same values, or they see the new state.
 */
interface LocalClassicPaperRepository {

    /**
     * Gets the classic paper data by classic paper id.
     * @param paperId The classic paper identifier.
     * @param digitalPaperId The digital paper identifier.
     */
    suspend fun getClassicPaper(
        paperId: String,
        digitalPaperId: String,
    ): ResultOf<LocalClassicPaper>

    /**
     * Gets the publication data by classic paper id.
     */
    suspend fun getPublicationData(paperId: String): ResultOf<ClassicPaperPublicationData>

    /**
     * Gets the PDF uri data by classic paper id.
     */
    suspend fun getPdfUri(paperId: String): ResultOf<Uri>

    /**
     * Returns true if the last opened PDF ID differs from the given one.
     *
     * @param currentPdfId The ID of the current PDF.
     * @return A Boolean indicating whether the PDF ID has changed.
     */
    suspend fun didLastOpenedPdfIdChange(
        currentPdfId: String,
    ): Boolean

    /**
     * Checks whether the given page index is the first page of the last opened PDF.
     *
     * @return A Boolean indicating whether [pageIndex] is the first page of the last opened PDF.
     */
    suspend fun isFirstPageOfLastOpenedPdf(
        pageIndex: Int,
    ): Boolean

    /**
     * Updates the last opened PDF ID and page index.
     *
     * @param pageIndex The index of the page being opened.
     * @param currentPdfId The ID of the PDF being opened.
     */
    suspend fun updateLastOpenedPdf(pageIndex: Int, currentPdfId: String)
}
