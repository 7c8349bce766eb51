package nl.pellatix.edition.domain.data.classic.paper.data.datasource

import kotlinx.coroutines.flow.Flow
import nl.pellatix.domain.base.ResultOf
import nl.pellatix.edition.internal.storage.file.FileState
import okhttp3.ResponseBody

internal interface ClassicPaperDataSource {

    fun saveResponseBodyToFile(responseBody: ResponseBody, fileName: String): Flow<FileState>

    fun getArticlesJsonString(fileName: String): ResultOf

    fun getPublicationJsonString(fileName: String): ResultOf

    fun getPdfUrl(fileName: String): ResultOf

    fun getImageUrl(fileName: String): ResultOf

    /**
     * Stores the id and page index that the two checks below compare against.
     */
    suspend fun updateLastOpenedPdf(pageIndex: Int, currentPdfId: String)

    /**
     * True when nothing has been stored yet.
     */
    suspend fun didLastOpenedPdfIdChange(currentPdfId: String): Boolean

    suspend fun isLastOpenedPdfFirstPage(pageIndex: Int): Boolean

}
