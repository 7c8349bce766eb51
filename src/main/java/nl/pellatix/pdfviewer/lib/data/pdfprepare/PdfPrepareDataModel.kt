/*
 * Downloads a publication's zip archive, unpacks it under the save location and reports each stage
 * through a replaceable callback. preparePdf stores the callback and starts preparePdfByReference
 * on the io scheduler. From there control runs through a version check, then downloadArchive
 * (disk-space check and Retrofit setup), then downloadZipfileToDisk, then unzipArchive, which
 * rescans local storage and deletes the zip. Every result is passed to toUI wrapping _callback.
 * All subscriptions are held in _downloadDisposable so that disposeDownload can cancel the whole
 * chain.
 */
package nl.pellatix.pdfviewer.lib.data.pdfprepare

import android.os.Looper

import be.sigmadelta.zippitylib.Zippity

import com.q42.tolbaaken.tolbaaken
import com.q42.tolbaaken.TolbaakenLogLevel.Debug
import com.q42.tolbaaken.TolbaakenLogLevel.Error
import com.q42.tolbaaken.TolbaakenLogLevel.Warn

import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.concurrent.TimeUnit
import java.util.zip.ZipFile

import nl.pellatix.domain.cnv.pdf.data.enity.PdfCredentials
import nl.pellatix.domain.cnv.pdf.data.enity.PdfReference
import nl.pellatix.domain.cnv.pdf.data.enity.ServerApiVersion
import nl.pellatix.domain.cnv.pdf.data.response.pdfprepare.CnvDownloadResponse
import nl.pellatix.domain.cnv.pdf.data.response.pdfprepare.CnvDownloadResponse.*
import nl.pellatix.pdfviewer.lib.FileLocationHelper
import nl.pellatix.pdfviewer.lib.data.pdflist.sublists.LocalListRepository
import nl.pellatix.pdfviewer.lib.data.pdfprepare.util.DiskSpaceUtil
import nl.pellatix.pdfviewer.lib.domain.auth.CredentialResponseCodes
import nl.pellatix.pdfviewer.lib.domain.auth.PdfCredentialsException
import nl.pellatix.pdfviewer.lib.domain.auth.PdfCredentialsInterceptor
import nl.pellatix.pdfviewer.lib.domain.pdflist.PdfListAssembleResponse
import nl.pellatix.pdfviewer.lib.domain.util.ServerApiVersionDeserializer
import nl.pellatix.pdfviewer.lib.domain.util.ThreadHelper
import nl.pellatix.remote.api.cnv.PdfZipApi

import okhttp3.OkHttpClient
import okhttp3.ResponseBody

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.moshi.MoshiConverterFactory

class PdfPrepareDataModel(private val _pdfSaveLocation: File) : ThreadHelper {

    companion object {
        /**
         * Compared against DiskSpaceUtil's figure, so this limit is in megabytes: for example, 80
         * MB available is rejected and 100 MB is accepted.
         */
        private const val MINIMUM_SPACE_IN_MB = 100
        /**
         * Caps download progress at 95 percent, because the step to 100 is only sent after
         * unzipping succeeds.
         */
        private const val ZIP_DOWNLOAD_PROGRESS_MODIFIER = 0.95f
    }

    private val _pdfPreparationSubject: PublishSubject<CnvDownloadResponse> = PublishSubject.create()
    /**
     * Forwards events to the subject. It stays in use only until the first preparePdf call
     * replaces _callback.
     */
    private val _defaultCallback: ( CnvDownloadResponse ) -> Unit = { _pdfPreparationSubject.onNext(it) }

    /**
     * Shared by every in-flight step, so a second preparePdf call sends all later events of an
     * earlier download to the new callback.
     */
    private var _callback: ( CnvDownloadResponse ) -> Unit = _defaultCallback

    private var _downloadDisposable: CompositeDisposable = CompositeDisposable()

    fun bindToPdfPreparation(): Observable<CnvDownloadResponse> {
        return _pdfPreparationSubject
    }

    /**
     * Streams the body into the zip path in 4096-byte chunks and returns true on success. An
     * IOException sends FailedToUnzipError and returns false, and the caller then also sends
     * FailedToDownloadError.
     */
    private fun downloadZipfileToDisk(responseBody: ResponseBody, pdfReference: PdfReference): Boolean {
        val zipLocation = FileLocationHelper.getZipFileLocation(_pdfSaveLocation, pdfReference)
        tolbaaken { log("zipFileLocation: $zipLocation", Debug) }
        val zipFile = File(zipLocation)

        tolbaaken {
            log("Download & Write operation running on bg thread: ${Looper.myLooper() != Looper.getMainLooper()}",
                    Debug)
        }

        val fetchedZip = responseBody.byteStream()
        var outputStream: FileOutputStream? = null
        val disposable = CompositeDisposable()

        return try {
            outputStream = FileOutputStream(zipFile)
            val data = ByteArray(4096)
            // OkHttp reports -1 when the length is unknown, which makes the ratio negative;
            // coerceAtLeast turns that into 0 progress.
            val fileSize = responseBody.contentLength()
            var progress = 0L
            var count: Int

            // read returns -1 at end of stream, which ends the loop; count holds the byte count of
            // each chunk.
            while (fetchedZip.read(data).also { count = it } != -1) {
                // Progress is measured before the current chunk is added, so it stays below full.
                // For example, with 500 of 1000 bytes written, the update is 0.5 × 0.95 × 100 =
                // 47.5.
                val currentProgress = (progress.toFloat() / fileSize).coerceAtLeast(0f)
                toUI { _callback(Update(pdfReference, currentProgress * ZIP_DOWNLOAD_PROGRESS_MODIFIER * 100)) }
                outputStream.write(data, 0, count)
                progress += count.toLong()
            }
            tolbaaken { log("Writing completed!", Debug) }
            disposable.dispose()
            outputStream.flush()

            true
        } catch (ioException: IOException) {
            tolbaaken { log("Failed to write Zip to disk!", Error, ioException) }
            ioException.printStackTrace()

            toUI { _callback(FailedToUnzipError(pdfReference, ioException)) }

            false
        } finally {
            // Runs on success and on failure, so both streams are closed whichever way the copy
            // ends.
            fetchedZip.close()
            outputStream?.close()
            disposable.dispose()
        }
    }

    /**
     * Returns immediately. The work runs on the io scheduler and is added to _downloadDisposable
     * so disposeDownload can stop it.
     */
    fun preparePdf(pdfReference: PdfReference, pdfCredentials: PdfCredentials, callback: (CnvDownloadResponse) -> Unit) {
        _callback = callback

        val disposable = Single.defer {
            preparePdfByReference(pdfReference, pdfCredentials)
            // Emits a value only so the Single completes; preparePdfByReference reports everything
            // through the callback.
            Single.just(Unit)
        }
                .subscribeOn(Schedulers.io())
                .subscribe()

        _downloadDisposable.add(disposable)
    }

    private fun preparePdfByReference(pdfReference: PdfReference, pdfCredentials: PdfCredentials) {
        tolbaaken { log("PdfRef: $pdfReference", Debug) }

        // A non-null fileLocation skips the network and unzip steps: the callback gets 100 percent
        // and then the Pdf result.
        if (pdfReference.fileLocation != null) {
            // Item was rescued from local storage - no downloading or unzipping
            // required, it is already set up.
            toUI { _callback(Update(pdfReference, 100f)) }
            toUI { _callback(Pdf(pdfReference)) }
        } else {
            val sdkApiVersion = ServerApiVersionDeserializer.deserialize("3.0")
            // Only a newer major version is rejected. A missing apiVersion counts as 0 and passes;
            // major 4 against SDK major 3 fails; 3 or lower proceeds.
            if ((pdfReference.apiVersion?.major ?: 0) > sdkApiVersion.major) {
                val error = "Server API major versions don't match! " +
                        "SDK: 3.0 - " +
                        "PdfReference: ${pdfReference.apiVersion}"

                tolbaaken { log("preparePdfByReference(): $error", Error) }

                toUI {
                    _callback(ServerApiVersionMismatchError(
                            pdfReference = pdfReference,
                            supportedSdkServerApiVersion = ServerApiVersion(3, 0),
                            throwable = Throwable(error)))
                }

                // Returning here means no download is attempted after a mismatch.
                return
            }

            val downloadSingle = downloadArchive(pdfReference, pdfCredentials)

            // A null result means downloadArchive failed. This branch sends FailedToDownloadError
            // even when downloadArchive has already sent a more specific error.
            if (downloadSingle != null) {
                val disposable = downloadSingle
                        .subscribeOn(Schedulers.io())
                        .subscribe({
                            tolbaaken { log("downloadSingle.subscribe(): Response is positive!", Debug) }
                            // The disk write happens inside the success handler, so it runs on the
                            // thread that delivers the response, and unzipping starts only after a
                            // complete write.
                            if (downloadZipfileToDisk(it, pdfReference)) {
                                unzipArchive(pdfReference)
                            } else {
                                toUI { _callback(FailedToDownloadError(pdfReference, Throwable("Failed to write Zip to disk!"))) }
                            }
                        }, {
                            toUI { _callback(FailedToDownloadError(pdfReference, it)) }
                        })

                _downloadDisposable.add(disposable)
            } else {
                val error = "Failed to download PDF-archive: ${pdfReference.publicationId}!"
                tolbaaken { log(error, Error) }

                toUI { _callback(FailedToDownloadError(pdfReference, Throwable(error))) }
            }
        }
    }

    /**
     * File.delete returning false is neither logged nor reported; only a SecurityException reaches
     * the callback.
     */
    private fun removeZipArchive(pdfReference: PdfReference) {
        val archive = File(FileLocationHelper.getZipFileLocation(_pdfSaveLocation, pdfReference))

        try {
            if (archive.delete()) {
                tolbaaken { log("Removed ${archive.absoluteFile}", Debug) }
            }
        } catch (securityException: SecurityException) {
            tolbaaken { log("Failed to remove ${archive.absoluteFile}!", Error, securityException) }
            toUI { _callback(FailedToRemoveZipError(pdfReference, securityException)) }
        }
    }

    /**
     * Unzips on the io scheduler. On success it rebuilds the local list from the whole save
     * location to find the new entry; on error it reports FailedToUnzipError and deletes the zip.
     */
    private fun unzipArchive(pdfReference: PdfReference) {
        tolbaaken { log("Unzipping ${FileLocationHelper.getZipFileLocation(_pdfSaveLocation, pdfReference)} ...", Debug) }
        val unzipDirectory = FileLocationHelper.getUnarchiveDirectoryLocation(_pdfSaveLocation, pdfReference)

        val disposable = Single.defer {
            tolbaaken { log("Unzip running on bg thread: ${Looper.myLooper() != Looper.getMainLooper()}", Warn) }
            Zippity.unzip(ZipFile(FileLocationHelper.getZipFileLocation(_pdfSaveLocation, pdfReference)), File(unzipDirectory))
            Single.just(Unit)
        }
                .subscribeOn(Schedulers.io())
                .subscribe({
                    val pdfListFuelResponse = LocalListRepository.assembleLocalList(_pdfSaveLocation)

                    when (pdfListFuelResponse) {
                        is PdfListAssembleResponse.PdfList -> {
                            if (pdfListFuelResponse.pdfList.isNotEmpty()) {
                                // Several publications may already sit in the save location, so
                                // the match is made by publicationId and the first match wins.
                                val pdfReferenceList = pdfListFuelResponse.pdfList.filter {
                                    // The first pdfReference in the list will not
                                    // necessarily be the one that we just downloaded!
                                    // So it is filtered so we get the downloaded item.
                                    it.publicationId == pdfReference.publicationId
                                }

                                if (pdfReferenceList.isNotEmpty()) {
                                    val unwrappedPdfReference = pdfReferenceList[0]
                                    toUI { _callback(Update(unwrappedPdfReference, 100f)) }
                                    toUI { _callback(Pdf(unwrappedPdfReference)) }
                                    // The zip is deleted only after Pdf has been sent. The
                                    // no-match and empty-list branches leave it on disk.
                                    removeZipArchive(unwrappedPdfReference)
                                } else {
                                    toUI { _callback(FailedToUnzipError(pdfReference, Throwable("Unzipped PDF not found: ${pdfReference.publicationId}!"))) }
                                }
                            } else {
                                toUI { _callback(FailedToUnzipError(pdfReference, Throwable("No PDFs found after unzipping!"))) }
                            }
                        }
                        is PdfListAssembleResponse.ServerNotAvailableError, is PdfListAssembleResponse.ServerApiVersionMismatch -> {
                            // Ignored
                        }
                        is PdfListAssembleResponse.InvalidStatusOccurred -> {
                            toUI { _callback(CnvDownloadResponse.InvalidStatusError(pdfListFuelResponse.throwable)) }
                        }
                    }
                }, {
                    toUI { _callback(FailedToUnzipError(pdfReference, it)) }
                    removeZipArchive(pdfReference)
                })

        _downloadDisposable.add(disposable)
    }

    /**
     * A disposed CompositeDisposable immediately disposes anything added to it later. That is why
     * a fresh one is created, so later preparePdf calls can still run.
     */
    fun disposeDownload() {
        if (!_downloadDisposable.isDisposed) {
            tolbaaken { log("Disposing of download...", Debug) }
            _downloadDisposable.dispose()
            _downloadDisposable = CompositeDisposable()
        }
    }

    /**
     * Returns a Single for the archive body, or null after any failure. Disk-space, payment and
     * authorisation failures report their own error first; other exceptions are only logged.
     */
    private fun downloadArchive(pdfReference: PdfReference, pdfCredentials: PdfCredentials): Single<ResponseBody>? {
        val availableSpaceInMB = DiskSpaceUtil.getAvailableSpaceInMB()
        tolbaaken { log("Available disk space: $availableSpaceInMB MB", Warn) }

        if (availableSpaceInMB < MINIMUM_SPACE_IN_MB) {
            val error = "Not enough disk space! $availableSpaceInMB available, $MINIMUM_SPACE_IN_MB required!"
            tolbaaken { log(error, Error) }
            toUI {
                // Sends the required minimum and the available amount truncated to Int, for
                // example 100 and 80.
                _callback(NotEnoughDiskSpaceError(
                        pdfReference,
                        Throwable(error),
                        MINIMUM_SPACE_IN_MB,
                        availableSpaceInMB.toInt()))
            }
            return null
        } else {
            try {
                // Splits s3Reference at its last slash: "a/b/c.zip" gives the base URL "a/b/" and
                // the endpoint "c.zip". Retrofit requires a base URL ending in a slash.
                val baseUrl = pdfReference.s3Reference.replaceAfterLast("/", "")
                val endpoint = pdfReference.s3Reference.replaceBeforeLast("/", "").removePrefix("/")
                // Each call builds a new client that carries the credentials interceptor, with a
                // 30-second read timeout and a 20-second connect timeout.
                val httpClient: OkHttpClient = OkHttpClient().newBuilder()
                        .readTimeout(30000, TimeUnit.MILLISECONDS)
                        .connectTimeout(20000, TimeUnit.MILLISECONDS)
                        .addInterceptor(PdfCredentialsInterceptor(pdfCredentials))
                        .build()

                val pdfZipApi = Retrofit.Builder()
                        .baseUrl(baseUrl)
                        .client(httpClient)
                        .addConverterFactory(MoshiConverterFactory.create())
                        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                        .build()
                        .create(PdfZipApi::class.java)

                return pdfZipApi.getArchive(endpoint).subscribeOn(Schedulers.io())
            } catch (illegalArgumentException: IllegalArgumentException) {
                tolbaaken { log(illegalArgumentException.message, Error, illegalArgumentException) }
                return null
            } catch (pdfCredentialsException: PdfCredentialsException) {
                tolbaaken { log(pdfCredentialsException.message, Error, pdfCredentialsException) }
                // Only these two codes are sent to the callback; any other code is only logged
                // before null is returned.
                when (pdfCredentialsException.credentialResponseCode) {
                    CredentialResponseCodes.PAYMENT_REQUIRED -> {
                        toUI {
                            _callback(
                                    PaymentRequiredError(
                                            pdfReference = pdfReference,
                                            pdfCredentials = pdfCredentials,
                                            throwable = pdfCredentialsException))
                        }
                    }
                    CredentialResponseCodes.UNAUTHORIZED -> {
                        toUI {
                            _callback(
                                    UserUnauthorisedError(
                                            pdfReference = pdfReference,
                                            pdfCredentials = pdfCredentials,
                                            throwable = pdfCredentialsException))
                        }
                    }
                    else -> {
                    }
                }

                return null
            } catch (exception: Exception) {
                tolbaaken { log(exception.message, Error, exception) }
                return null
            }
        }
    }
}
