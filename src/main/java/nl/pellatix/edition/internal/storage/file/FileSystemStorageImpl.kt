/*
 * Streams a downloaded response body to disk, unpacks it when it is a ZIP archive, and does read,
 * URI, delete, clear and list operations on paths under one root directory. The save path writes
 * everything into a fresh, uniquely named temp directory first, then moves or copies the result
 * into the target directory and removes the temp directory. Progress is reported through a cold
 * Flow of FileState values that runs on the IO dispatcher. The other operations are synchronous
 * and wrap their outcome in ResultOf.
 */
package nl.pellatix.edition.internal.storage.file

import android.net.Uri
import java.io.BufferedInputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.util.UUID
import java.util.zip.ZipEntry
import java.util.zip.ZipInputStream
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.Flow
import nl.pellatix.domain.base.LocalDomainError
import nl.pellatix.domain.base.ResultOf
import nl.pellatix.edition.foundation.coroutines.Coroutines
import okhttp3.ResponseBody

/**
 * Every pathDirectory argument is resolved relative to localFileDirectory.
 */
internal class FileSystemStorageImpl(val localFileDirectory: File) : FileSystemStorage {
    override fun saveResponseBodyToFile(
        fileName: String,
        pathDirectory: String,
        responseBody: ResponseBody
    ): Flow<FileState> {
        // States come in this order: Downloading(0f), Downloading per chunk, then Unzipping if the
        // file is an archive, then Finished or Failed. distinctUntilChanged drops consecutive
        // equal emissions.
        return flow {
            emit(FileState.Downloading(0f))

            val directory = File(localFileDirectory, pathDirectory)
            if (!directory.exists()) {
                directory.mkdirs()
            }

            // Creating random temp path to prevent directory conflict
            val tmpDirectory = File(localFileDirectory, "$pathDirectory-temp-${UUID.randomUUID()}")
            tmpDirectory.mkdirs()
            // The fixed name "file" lets the move loop below skip the archive itself after it has
            // been unpacked beside it.
            val tmpFile = File(tmpDirectory, "file")

            try {
                responseBody.byteStream().use { input ->
                    tmpFile.outputStream().use { output ->
                        val contentLength = responseBody.contentLength()
                        val buffer = ByteArray(1024)
                        var totalBytesRead = 0L
                        var bytesRead = input.read(buffer)
                        while (bytesRead >= 0) {
                            output.write(buffer, 0, bytesRead)
                            totalBytesRead += bytesRead
                            // contentLength is -1 when the size is unknown, so progress is only
                            // reported when it is known. For example, with 2048 bytes and a
                            // 1024-byte buffer, the states are 0.5 and then 1.0.
                            if (contentLength > 0) {
                                val progress = totalBytesRead.toFloat() / contentLength.toFloat()
                                val downloadingState = FileState.Downloading(progress)
                                emit(downloadingState)
                            }
                            bytesRead = input.read(buffer)
                        }
                    }
                }

                // A file counts as a ZIP only when at least one entry can be read from it.
                if (tmpFile.isZipFile()) {
                    emit(FileState.Unzipping)
                    tmpFile.unzip(tmpDirectory)
                    // Each unpacked top-level entry keeps its own name in the target, and fileName
                    // is not used on this path. renameTo can fail, for instance across
                    // filesystems, and then a recursive copy with overwrite is used instead.
                    tmpDirectory.listFiles()?.forEach { file ->
                        if (file.name != tmpFile.name) {
                            val target = File(directory, file.name)
                            if (!file.renameTo(target)) {
                                file.copyRecursively(target, overwrite = true)
                            }
                        }
                    }
                } else {
                    // A file that is not an archive is stored under fileName and replaces any
                    // existing file of that name.
                    tmpFile.copyTo(File(directory, fileName), overwrite = true)
                }
                tmpFile.delete()
                tmpDirectory.deleteRecursively()
                emit(FileState.Finished)
            } catch (exception: Exception) {
                // Any exception removes the temp directory and ends the flow with Failed rather
                // than throwing to the collector.
                tmpDirectory.deleteRecursively()
                emit(FileState.Failed(LocalDomainError.FileSaveException(exception)))
            }
        }.flowOn(Coroutines.IO)
            .distinctUntilChanged()
    }

    /**
     * Reads the whole file as text. Any Throwable, including a missing file, is reported as
     * FileNotFoundException.
     */
    override fun getFileString(fileName: String, pathDirectory: String): ResultOf<String> {
        val directory = File(localFileDirectory, pathDirectory)
        val file = File(directory, fileName)
        return try {
            ResultOf.Success(
                file.bufferedReader().use { bufferedReader ->
                    bufferedReader.readText()
                }
            )
        } catch (e: Throwable) {
            ResultOf.Error(LocalDomainError.FileNotFoundException(e))
        }
    }

    /**
     * Uri.fromFile builds the Uri from the path alone, so Success is returned whether or not the
     * file exists.
     */
    override fun getFileUri(fileName: String, pathDirectory: String): ResultOf<Uri> {
        val directory = File(localFileDirectory, pathDirectory)
        val file = File(directory, fileName)
        return try {
            ResultOf.Success(Uri.fromFile(file))
        } catch (e: Throwable) {
            ResultOf.Error(LocalDomainError.FileNotFoundException(e))
        }
    }

    /**
     * Returns Success(false) when the path is missing or is not a directory, and Success(true)
     * otherwise.
     */
    override fun removeDirectory(pathDirectory: String): ResultOf<Boolean> {
        val directory = File(localFileDirectory, pathDirectory)
        if (directory.exists() && directory.isDirectory) {
            return try {
                directory.deleteRecursively()
                ResultOf.Success(true)
            } catch (e: IOException) {
                ResultOf.Error(LocalDomainError.FileDeleteException(e))
            }
        }
        return ResultOf.Success(false)
    }

    /**
     * Deletes every child entry but keeps the directory itself.
     */
    override fun clearDirectory(pathDirectory: String): ResultOf<Boolean> {
        val directory = File(localFileDirectory, pathDirectory)
        if (directory.exists() && directory.isDirectory) {
            return try {
                directory.listFiles()?.forEach { file ->
                    file.deleteRecursively()
                }
                ResultOf.Success(true)
            } catch (e: IOException) {
                ResultOf.Error(LocalDomainError.FileDeleteException(e))
            }
        }
        return ResultOf.Success(false)
    }

    /**
     * Returns the names of every child entry, files included. A missing path or one that is not a
     * directory yields an empty list.
     */
    override fun listDirectories(pathDirectory: String): ResultOf<List<String>> {
        return try {
            val baseDirectory = File(localFileDirectory, pathDirectory)
            if (!baseDirectory.exists() || !baseDirectory.isDirectory) {
                ResultOf.Success(emptyList())
            } else {
                val subdirectories = baseDirectory.listFiles()
                    ?.map { it.name }
                    ?.toList() ?: emptyList()
                ResultOf.Success(subdirectories)
            }
        } catch (e: IOException) {
            ResultOf.Error(LocalDomainError.FileNotFoundException(e))
        }
    }

    /**
     * Entries are written relative to targetDirectory, and parent folders are created for nested
     * files. The separator is appended before the prefix check so that a sibling such as "tmp-x"
     * does not match "tmp".
     */
    @Throws(IOException::class)
    fun File.unzip(targetDirectory: File) {
        ZipInputStream(BufferedInputStream(FileInputStream(this))).use { zis ->
            var entry: ZipEntry? = zis.nextEntry
            while (entry != null) {
                val newFile = File(targetDirectory, entry.name)
                // Skip entries that would end up outside the target directory
                if (!newFile.canonicalPath.startsWith(targetDirectory.canonicalPath + File.separator)) {
                    entry = zis.nextEntry
                    continue
                }
                if (entry.isDirectory) {
                    newFile.mkdirs()
                } else {
                    newFile.parentFile?.mkdirs()
                    FileOutputStream(newFile).use { fos ->
                        zis.copyTo(fos)
                    }
                }
                entry = zis.nextEntry
            }
            zis.closeEntry()
        }
    }

    /**
     * An empty or unreadable archive yields false, and IOException is caught here.
     */
    fun File.isZipFile(): Boolean {
        return try {
            ZipInputStream(FileInputStream(this)).use { zis ->
                zis.nextEntry != null
            }
        } catch (_: IOException) {
            false
        }
    }

    companion object
}
