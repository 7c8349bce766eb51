/*
 * Finds downloaded newspaper editions on disk and builds paths for them.
 * locatePdfAndArticleBundleFiles walks the save directory for "_paper.json" metadata files and
 * parses each one into a PdfReference with Moshi. For each parsed file it then searches that
 * file's folder for the PDF and the article JSON and reads the article bundle, giving one
 * ClassicNewspaper per metadata file. Any exception thrown while reading, parsing or searching
 * turns the whole result into an error instead of skipping that one edition. The two path helpers
 * derive the zip path and the unpack path from the publicationId.
 */
package nl.pellatix.local.utils

import com.q42.tolbaaken.d
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi

import java.io.File

import nl.pellatix.common.file.FileType
import nl.pellatix.domain.base.Result
import nl.pellatix.domain.base.error
import nl.pellatix.domain.base.success
import nl.pellatix.domain.cnv.pdf.data.enity.ClassicNewspaper
import nl.pellatix.domain.cnv.pdf.data.enity.PdfReference
import nl.pellatix.local.cnv.ArticleBundleReader

internal object FileLocationHelper {

    fun getZipFileLocation(pdfSaveLocation: File, pdfReference: PdfReference): String {
        return "${pdfSaveLocation.absolutePath}/${pdfReference.publicationId}"
    }

    fun getUnarchiveDirectoryLocation(pdfSaveLocation: File, pdfReference: PdfReference): String {
        // For example, publicationId "abc.zip" under /data gives "/data/abc". An id without the
        // ".zip" suffix is used unchanged, so the result equals the zip path.
        return "${pdfSaveLocation.absolutePath}/${pdfReference.publicationId.removeSuffix(".zip")}"
    }

    /**
     * Walks the save location, keeps files whose path contains "_paper.json" and tries to parse them to a PdfReference
     */
    fun locatePdfAndArticleBundleFiles(pdfSaveLocation: File): Result<List<ClassicNewspaper>, Throwable> {
        val files = pdfSaveLocation
            .walkTopDown()
            .toList()
            .filter { it.absolutePath.contains("_paper.json") }

        return try {
            val pdfReferenceAdapter: JsonAdapter<PdfReference> = Moshi.Builder().build().adapter(PdfReference::class.java)

            // fromJson can return null, and zip pairs each result with its file by position, so
            // the list must keep its order and length until it is filtered.
            files
                .map { pdfReferenceAdapter.fromJson(FileUtil.readFileToString(it)) }
                .zip(files) // zip with the original files
                .filter { it.first != null }
                .mapNotNull {
                    val reference = it.first
                    if (reference != null) {
                        // Both searches cover the metadata file's directory and all of its
                        // subdirectories.
                        val pdf = getFileByExtension(it.second.absoluteFile, FileType.PDF)
                        val articles = getFileByExtension(it.second.absoluteFile, FileType.JSON)
                        val articleDataBundle = ArticleBundleReader.fromFile(articles)

                        ClassicNewspaper(reference, pdf, articles, articleDataBundle)
                    } else {
                        null
                    }
                }
                .success()
        } catch (ex: Exception) {
            ex.printStackTrace()
            ex.error()
        }
    }

    private fun getFileByExtension(jsonFile: File, fileType: FileType): File {
        // Removing the file name leaves the directory path with its trailing separator, so
        // /x/y/a_paper.json becomes /x/y/.
        val path = jsonFile.absolutePath.removeSuffix(jsonFile.name)
        val filesInDir = File(path).walkTopDown().toList()
        // A "_paper.json" is taken only when no other file matches, since it is the metadata.
        val filteredFiles = filesInDir.filter { it.name.contains(fileType.extension) }.sortedBy { it.name.contains("_paper.json") }
        d { "Searching for ${fileType.name} in $path..." }
        filteredFiles.forEach { d { "${fileType.name} File found: ${it.name}" } }
        // When no file name contains the extension, this throws IndexOutOfBoundsException, which
        // the caller's catch turns into an error result.
        return filteredFiles[0]
    }
}
