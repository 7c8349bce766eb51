/*
 * Builds a PDF list from disk. It finds every file under a folder whose path contains
 * "_paper.json", parses each one as a PdfReference with Moshi, and attaches the PDF found beside
 * it along with a matching .json bundle path. Any failure, such as unreadable JSON or a folder
 * with no PDF, becomes InvalidStatusOccurred instead of being thrown.
 */
package nl.pellatix.pdfviewer.lib.data.pdflist.sublists

import com.q42.tolbaaken.Tolbaaken
import com.squareup.moshi.Moshi
import java.io.File
import nl.pellatix.common.file.FileType
import nl.pellatix.domain.cnv.pdf.data.enity.PdfReference
import nl.pellatix.pdfviewer.lib.data.util.FileUtil
import nl.pellatix.pdfviewer.lib.domain.pdflist.PdfListAssembleResponse

@Deprecated("Local lists are no longer supported by the PDF viewer.")
class LocalListRepository {
    companion object {
        fun assembleLocalList(pdfSaveLocation: File): PdfListAssembleResponse {
            val localFileList = pdfSaveLocation.walkTopDown().toList()
            val jsonList = mutableListOf<File>()

            localFileList.forEach {
                if (it.absolutePath.contains("_paper.json")) {
                    jsonList.add(it)
                }
            }

            return try {
                val pdfJsonAdapter = Moshi.Builder().build().adapter(PdfReference::class.java)

                // The !! turns a JSON null into an exception that is caught below. The index pairs
                // each parsed reference with its source file, since map keeps the order of
                // jsonList.
                val listPdfReferences = jsonList.map { pdfJsonAdapter.fromJson(FileUtil.readFileToString(it))!! }
                    .mapIndexed { index, pdfReference ->
                        val pdfFile = jsonList[index].absoluteFile
                        pdfReference.copy(fileLocation = getFileByExtension(pdfFile, FileType.PDF))
                    }
                    .map { pdfReference ->
                        val jsonLocation = pdfReference.fileLocation?.absolutePath?.replace(".pdf", ".json")
                        pdfReference.copy(articleBundleFile = File(jsonLocation))
                    }

                for (referenceList in listPdfReferences){
                    Tolbaaken.d { "PdfReference from JSON: $referenceList" }
                }

                PdfListAssembleResponse.PdfList(listPdfReferences)

            } catch (e: Exception) {
                e.printStackTrace()
                PdfListAssembleResponse.InvalidStatusOccurred(e)
            }
        }

        private fun getFileByExtension(jsonFile: File, fileType: FileType): File {
            // Strips the file name and leaves the parent path with its trailing separator, so
            // "/x/a_paper.json" gives "/x/".
            val jsonFileLocation = jsonFile.absolutePath.removeSuffix(jsonFile.name)

            val list = File(jsonFileLocation).walkTopDown().toList()

            val pdfFiles = mutableListOf<File>()
            for (file in list) {
                // This matches the extension anywhere in the name, not only at the end, and the
                // walk also descends into subfolders.
                if (file.name.contains(fileType.extension)) {
                    pdfFiles.add(file)
                }
            }

            Tolbaaken.d { "Searching for ${fileType.name} in $jsonFileLocation..." }
            for (file in pdfFiles) {
                Tolbaaken.d { "${fileType.name} File found: ${file.name}" }
            }

            // Returns the first match in walk order. With no match this throws, and
            // assembleLocalList catches the exception.
            return pdfFiles[0]
        }
    }
}
