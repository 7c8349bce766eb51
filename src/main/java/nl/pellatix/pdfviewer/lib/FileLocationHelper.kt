/*
 * Builds paths under the save directory from a reference's publication id: the zip path keeps the
 * id as it is, while the unpacked directory path drops a trailing .zip suffix.
 */
package nl.pellatix.pdfviewer.lib

import java.io.File

import nl.pellatix.domain.cnv.pdf.data.enity.PdfReference

const val ZIP_FILE_EXTENSION = ".zip"

@Deprecated(DEPRECATED_ARCHIVE_WARNING)
internal object FileLocationHelper {
    fun getZipFileLocation(pdfSaveLocation: File, pdfReference: PdfReference) =
        "${pdfSaveLocation.absolutePath}/${pdfReference.publicationId}"

    fun getUnarchiveDirectoryLocation(pdfSaveLocation: File, pdfReference: PdfReference) =
        "${pdfSaveLocation.absolutePath}/${pdfReference.publicationId.removeSuffix(ZIP_FILE_EXTENSION)}"
}
