/*
 * Holds the list of available classic newspapers in memory, finds their unpacked files on disk,
 * streams a downloaded zip archive to a temp file with progress, and passes unpacking to
 * UnZipHelper. getStoredCnv(Date) searches only the cached references, so it finds nothing until
 * saveAvailableCnv has run. storeCnvZipFile emits Update results while copying, then one Success
 * carrying the temp file or one error. getCnvFromPdfAndZip takes such a zip file and hands it to
 * the helper.
 */
package nl.pellatix.local.cnv.datasource

import com.q42.tolbaaken.Tolbaaken
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.Date
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import nl.pellatix.data.datasource.CnvLocalDataSource
import nl.pellatix.data.datasource.PdfUnZipErrorResponse
import nl.pellatix.data.datasource.PdfZipDownloadErrorResponse
import nl.pellatix.data.datasource.PdfZipDownloadResponse
import nl.pellatix.domain.base.Result
import nl.pellatix.domain.base.error
import nl.pellatix.domain.base.getSuccessValueOrNull
import nl.pellatix.domain.base.success
import nl.pellatix.domain.cnv.pdf.data.enity.ClassicNewspaper
import nl.pellatix.domain.cnv.pdf.data.enity.PdfReference
import nl.pellatix.domain.cnv.pdf.data.enity.toPublicationDate
import nl.pellatix.domain.cnv.pdf.data.response.CnvStatus
import nl.pellatix.local.utils.FileLocationHelper
import okhttp3.ResponseBody

class CnvLocalDataSourceImpl @Inject constructor(
        private val pdfSaveLocation: File,
        private val unzipHelper: UnZipHelper
) : CnvLocalDataSource {

    /**
     * Memory only: null until saveAvailableCnv runs, and lost with this instance.
     */
    private var cachedPdfReferences: List<PdfReference>? = null

    override fun getAvailableCnv(): List<PdfReference>? = cachedPdfReferences

    override fun saveAvailableCnv(pdfReferences: List<PdfReference>) {
        cachedPdfReferences = pdfReferences
    }

    /**
     * Turns the date into a publication date, takes the first cached reference with that date and
     * resolves it on disk, giving null if nothing is cached or matched.
     */
    override fun getStoredCnv(date: Date): ClassicNewspaper? {
        val publicationDate = date.toPublicationDate()
        return cachedPdfReferences
                ?.firstOrNull { it.publicationDate == publicationDate }
                ?.let { getStoredCnv(it) }
    }

    /**
     * A failed lookup or an empty result gives null, and otherwise only the first located entry is
     * returned.
     */
    fun getStoredCnv(pdfReference: PdfReference): ClassicNewspaper? {
        return FileLocationHelper
                .getUnarchiveDirectoryLocation(pdfSaveLocation, pdfReference)
                .let { File(it) }
                .let { FileLocationHelper.locatePdfAndArticleBundleFiles(it).getSuccessValueOrNull() }
                ?.takeIf { it.isNotEmpty() }
                ?.first()
    }

    override fun storeCnvZipFile(
        body: ResponseBody,
        pdfReference: PdfReference
    ): Flow<Result<PdfZipDownloadResponse, PdfZipDownloadErrorResponse>> =
            flow {
                // The prefix is the save directory's name and the suffix is the publication id;
                // the file goes to the default temp directory, not into pdfSaveLocation.
                val zipFile = File.createTempFile(
                    pdfSaveLocation.name,
                    pdfReference.publicationId)

                val inputStream = body.byteStream()
                val outputStream = FileOutputStream(zipFile)
                try {
                    val fileReader = ByteArray(4096)
                    // An unknown length is -1, which makes the ratio negative, and coerceAtLeast
                    // then clamps the progress to 0.
                    val fileSize = body.contentLength()
                    var fileSizeDownloaded: Long = 0
                    while (true) {
                        val readLength = inputStream.read(fileReader)
                        if (readLength == -1) {
                            break
                        }
                        // download progress is scaled to at most 95 percent
                        this@flow.emit(
                            success(
                                PdfZipDownloadResponse.Update(
                                    pdfReference = pdfReference,
                                    percentage = (fileSizeDownloaded.toFloat() / fileSize).coerceAtLeast(0f) * 0.95f * 100
                                )
                            )
                        )
                        outputStream.write(fileReader, 0, readLength)
                        // Counted after the emit, so each Update reports the bytes written before
                        // this chunk: 2,000,000 of 4,000,000 gives 0.5 × 0.95 × 100 = 47.5.
                        fileSizeDownloaded += readLength.toLong()
                    }
                    Tolbaaken.d("Writing completed!")
                    // Flushed before Success is emitted, so the file holds all its bytes by the
                    // time a consumer gets it.
                    outputStream.flush()

                    return@flow this@flow.emit(
                        success(
                            PdfZipDownloadResponse.Success(
                                pdfReference = pdfReference,
                                zipFile = zipFile
                            )
                        )
                    )
                } catch (e: IOException) {
                    Tolbaaken.e("Failed to write Zip to disk!", e)
                    // Removes the partial archive so a failed write leaves no temp file behind.
                    zipFile.delete()
                    e.printStackTrace()
                    return@flow this@flow.emit(
                        error(
                            PdfZipDownloadErrorResponse.FailedToDownloadError(
                                pdfReference = pdfReference,
                                throwable = e
                            )
                        )
                    )
                } finally {
                    // Runs after the final emit, on both the success path and the error path.
                    inputStream.close()
                    outputStream.close()
                }
            }

    override suspend fun getCnvFromPdfAndZip(
        pdfReference: PdfReference,
        zipFile: File
    ): Result<CnvStatus, PdfUnZipErrorResponse> =
        unzipHelper.unzipArchive(pdfReference, zipFile)

    companion object
}
