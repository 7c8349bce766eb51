/*
 * Implements classic paper storage on top of device file storage and a user preferences store.
 * Downloads are written into a shared newspapers directory, while the readers look in a subfolder
 * of it named by their fileName argument and expect fixed file names there. The last opened PDF id
 * and page are kept as two separate preference entries.
 */
package nl.pellatix.edition.domain.data.classic.paper.data.datasource

import android.net.Uri
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.firstOrNull
import nl.pellatix.data.datasource.UserPreferencesDataSource
import nl.pellatix.domain.base.ResultOf
import nl.pellatix.edition.internal.storage.file.FileState
import nl.pellatix.edition.internal.storage.file.FileSystemStorage
import okhttp3.ResponseBody

internal class ClassicPaperLocalDataSourceImpl @Inject constructor(
    private val fileSystemStorage: FileSystemStorage,
    private val dataStore: UserPreferencesDataSource
) : ClassicPaperDataSource {

    /**
     * Writes into the newspapers directory itself rather than into an edition subfolder.
     */
    override fun saveResponseBodyToFile(
        responseBody: ResponseBody,
        fileName: String
    ): Flow<FileState> =
        fileSystemStorage.saveResponseBodyToFile(
            fileName = fileName,
            pathDirectory = "$NEWSPAPER_PATH_DIRECTORY",
            responseBody = responseBody
        )

    /**
     * For fileName "abc" this reads articles.json from the directory newspapers/abc.
     */
    override fun getArticlesJsonString(fileName: String): ResultOf<String> =
        fileSystemStorage.getFileString(ARTICLES_FILE_NAME, "$NEWSPAPER_PATH_DIRECTORY/$fileName")


    override fun getPublicationJsonString(fileName: String): ResultOf<String> =
        fileSystemStorage.getFileString(PUBLICATION_FILE_NAME, "$NEWSPAPER_PATH_DIRECTORY/$fileName")

    override fun getPdfUrl(fileName: String): ResultOf<Uri> =
        fileSystemStorage.getFileUri(PDF_FILE_NAME, "$NEWSPAPER_PATH_DIRECTORY/$fileName")

    override fun getImageUrl(fileName: String): ResultOf<Uri> =
        fileSystemStorage.getFileUri(IMAGE_FILE_NAME, "$NEWSPAPER_PATH_DIRECTORY/$fileName")

    override suspend fun updateLastOpenedPdf(pageIndex: Int, currentPdfId: String) {
        // The id and the page are stored as two independent writes, with the id written first.
        dataStore.setString(LAST_OPENED_PDF_ID, currentPdfId)
        dataStore.setInt(LAST_OPENED_PDF_PAGE, pageIndex)
    }

    override suspend fun didLastOpenedPdfIdChange(currentPdfId: String): Boolean {
        // When this yields null, the comparison below is true, so a missing stored id counts as a
        // change.
        val lastOpenedPdfId = dataStore.getString(LAST_OPENED_PDF_ID).firstOrNull()
        return currentPdfId != lastOpenedPdfId
    }

    override suspend fun isLastOpenedPdfFirstPage(pageIndex: Int): Boolean {
        val lastOpenedPdfPage = dataStore.getInt(LAST_OPENED_PDF_PAGE).firstOrNull()
        // Only a stored page of exactly 0 gives true; a missing value (null) gives false.
        return lastOpenedPdfPage == 0
    }

    companion object {
        private const val ARTICLES_FILE_NAME = "articles.json"
        private const val PDF_FILE_NAME = "classicPaper.pdf"
        private const val PUBLICATION_FILE_NAME = "publication.json"
        private const val IMAGE_FILE_NAME = "cover.png"
        private const val NEWSPAPER_PATH_DIRECTORY = "newspapers"
        private const val LAST_OPENED_PDF_ID = "lastOpenedPdfId"
        private const val LAST_OPENED_PDF_PAGE = "lastOpenedPdfPage"
    }
}
