/*
 * Extracts a downloaded zip into an unarchive directory derived from pdfSaveLocation and the
 * reference, then scans pdfSaveLocation for PDFs and returns the one whose publicationId matches
 * the requested reference. Extraction runs on the IO dispatcher. On any extraction exception, the
 * archive at the computed zip location is deleted and a FailedToUnzipError is returned.
 */
package nl.pellatix.local.cnv.datasource

import be.sigmadelta.zippitylib.Zippity
import com.q42.tolbaaken.Tolbaaken
import com.q42.tolbaaken.TolbaakenLogLevel
import java.io.File
import java.util.zip.ZipFile
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import nl.pellatix.data.datasource.PdfUnZipErrorResponse
import nl.pellatix.domain.base.Result
import nl.pellatix.domain.base.error
import nl.pellatix.domain.base.success
import nl.pellatix.domain.cnv.pdf.data.enity.PdfReference
import nl.pellatix.domain.cnv.pdf.data.response.CnvStatus
import nl.pellatix.local.utils.FileLocationHelper

class UnZipHelper @Inject constructor(
    private val pdfSaveLocation: File
) {
    /**
     * Deletes the file at the zip path computed from pdfSaveLocation and the reference. It still
     * returns true when delete() returns false, for example when the file is absent, and returns
     * false only on a SecurityException.
     */
    private suspend fun removeZipArchive(pdfReference: PdfReference): Boolean {
        val zipFile = File(FileLocationHelper.getZipFileLocation(pdfSaveLocation, pdfReference))

        return try {
            if (zipFile.delete()) {
                Tolbaaken.log(
                    message = "Removed ${zipFile.absoluteFile}",
                    logLevel = TolbaakenLogLevel.Debug
                )
            }

            true
        } catch (throws: SecurityException) {
            Tolbaaken.log(
                message = "Failed to remove ${zipFile.absoluteFile}!",
                level = TolbaakenLogLevel.Error,
                throwable = throws
            )

            false
        }
    }

    suspend fun unzipArchive(
        pdfReference: PdfReference,
        zipFile: File
    ): Result<CnvStatus, PdfUnZipErrorResponse> {
        val targetLocation = FileLocationHelper.getUnarchiveDirectoryLocation(pdfSaveLocation, pdfReference)
        try {
            // Zip reading and file writing block the thread, so they run on Dispatchers.IO, and
            // this suspend call waits until extraction finishes.
            withContext(Dispatchers.IO) {
                Zippity.unzip(ZipFile(zipFile), File(targetLocation))
            }
        } catch (throws: Exception) {
            throws.printStackTrace()

            // The deletion result is ignored, so the same error is returned whether or not the
            // archive was removed.
            removeZipArchive(pdfReference)

            return PdfUnZipErrorResponse.FailedToUnzipError(pdfReference, throws)
                .error()
        }

        // The lookup is given pdfSaveLocation rather than targetLocation. An Error from it is
        // mapped to FailedToUnzipError with a message built from the requested publicationId.
        return when (val located = FileLocationHelper.locatePdfAndArticleBundleFiles(pdfSaveLocation)) {
            is Result.Success -> {
                val pdfs = located.value
                // Only publicationId is compared, and the first matching entry is returned.
                val pdf = pdfs.find {
                    it.pdfReference.publicationId == pdfReference.publicationId
                }
                if (pdf == null) {
                    PdfUnZipErrorResponse
                        .FailedToUnzipError(
                            pdfReference,
                            Throwable("Publication with same ID wasn't found. Expected: ${pdfReference.publicationId}. Available:$pdfs")
                        ).error()
                } else {
                    CnvStatus.Success(pdf).success()
                }
            }
            is Result.Error -> PdfUnZipErrorResponse
                .FailedToUnzipError(
                    pdfReference,
                    Throwable("No local reference found that matches downloaded reference publicationId ${pdfReference.publicationId}")
                ).error()
        }
    }
}
