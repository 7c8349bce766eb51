/*
 * Storage contract for files under directory paths. It reads a file as text or as a Uri, clears,
 * removes or lists directories, and wraps each of these results in a ResultOf. Saving a response
 * body is the exception: it returns a Flow of FileState updates instead of a single result.
 */
package nl.pellatix.edition.internal.storage.file

import android.net.Uri
import java.io.File
import kotlinx.coroutines.flow.Flow
import nl.pellatix.domain.base.ResultOf
import okhttp3.ResponseBody

interface FileSystemStorage {
    fun getFileString(fileName: String, pathDirectory: String): ResultOf<String>
    fun getFileUri(fileName: String, pathDirectory: String): ResultOf<Uri>
    fun clearDirectory(
        pathDirectory: String,
    ): ResultOf<Boolean>

    fun removeDirectory(
        pathDirectory: String,
    ): ResultOf<Boolean>

    fun listDirectories(
        pathDirectory: String,
    ): ResultOf<List<String>>

    fun saveResponseBodyToFile(
        fileName: String,
        pathDirectory: String,
        responseBody: ResponseBody,
    ): Flow<FileState>
}
