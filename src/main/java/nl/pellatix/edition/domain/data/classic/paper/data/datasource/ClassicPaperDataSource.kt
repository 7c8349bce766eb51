/*
 * Declares storage for a classic paper edition: saving a downloaded body, reading the edition's
 * JSON files and file URIs by folder name, and remembering which PDF and page were last opened.
 */
package nl.pellatix.edition.domain.data.classic.paper.data.datasource

import android.net.Uri
import kotlinx.coroutines.flow.Flow
import nl.pellatix.domain.base.ResultOf
import nl.pellatix.edition.internal.storage.file.FileState
import okhttp3.ResponseBody

internal interface ClassicPaperDataSource {

    fun saveResponseBodyToFile(responseBody: ResponseBody, fileName: String): Flow<FileState>

    fun getArticlesJsonString(fileName: String): ResultOf<String>

    fun getPublicationJsonString(fileName: String): ResultOf<String>

    fun getPdfUrl(fileName: String): ResultOf<Uri>

    fun getImageUrl(fileName: String): ResultOf<Uri>

    suspend fun updateLastOpenedPdf(pageIndex: Int, currentPdfId: String)

    suspend fun didLastOpenedPdfIdChange(currentPdfId: String): Boolean

    suspend fun isLastOpenedPdfFirstPage(pageIndex: Int): Boolean

}
