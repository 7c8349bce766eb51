/*
 * Serves the CNV document for a requested date, using local storage first and the remote source
 * only when nothing is stored. getCnv checks for a stored copy, then gets the list of available
 * references, picks the one whose publication date matches, and downloads its zip. While the zip
 * downloads, progress updates, cancellation and the final stored result all become successes in
 * one result flow. Download failures, storage failures and thrown exceptions become CnvError
 * values, while coroutine cancellation is passed on.
 */
package nl.pellatix.data.cnv.repository

import java.util.Date

import javax.inject.Inject

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

import nl.pellatix.data.datasource.CnvLocalDataSource
import nl.pellatix.data.datasource.CnvRemoteDataSource
import nl.pellatix.data.datasource.PdfZipDownloadErrorResponse
import nl.pellatix.data.datasource.PdfZipDownloadResponse
import nl.pellatix.domain.base.Result
import nl.pellatix.domain.base.error
import nl.pellatix.domain.base.getSuccessValueOrNull
import nl.pellatix.domain.base.mapError
import nl.pellatix.domain.base.success
import nl.pellatix.domain.cnv.pdf.data.enity.PdfReference
import nl.pellatix.domain.cnv.pdf.data.enity.toPublicationDate
import nl.pellatix.domain.cnv.pdf.data.response.CnvError
import nl.pellatix.domain.cnv.pdf.data.response.CnvStatus
import nl.pellatix.domain.cnv.pdf.domain.repository.CnvRepository

class CnvRepositoryImpl @Inject constructor(
    private val cnvRemoteDataSource: CnvRemoteDataSource,
    private val cnvLocalDataSource: CnvLocalDataSource,
) : CnvRepository {
    /**
     * A stored copy, a missing date or a failed list each emit exactly one value. A download can
     * emit several Update statuses before its final result.
     */
    override suspend fun getCnv(date: Date): Flow<Result<CnvStatus, CnvError>> = flow {
        val storedCnv = cnvLocalDataSource.getStoredCnv(date)
        if (storedCnv != null) {
            emit(success(CnvStatus.Success(storedCnv)))
            // Ending the flow here skips the list lookup and the download when a stored copy
            // exists.
            return@flow
        }
        val list = getListOfAvailablePdf()
        if (list is Result.Success) {
            val pdfReference = findPdf(list.value, date)
            if (pdfReference == null) {
                // The error carries the requested date, its publication date as text and the full
                // available list, so callers can report what does exist.
                emit(error(CnvError.CnvNotFoundForRequestedDate(date, date.toPublicationDate().toString(), list.value)))
                return@flow
            }

            try {
                downloadZip(pdfReference).collect { result ->
                    when (result) {
                        is Result.Success -> {
                            val pdfZipDownloadResponse = result.value
                            when (pdfZipDownloadResponse) {
                                is PdfZipDownloadResponse.Success -> {
                                    // Only a completed download is turned into a stored document.
                                    // Any failure is printed and converted to its domain error.
                                    val savedPdfResult = cnvLocalDataSource.getCnvFromPdfAndZip(
                                        pdfZipDownloadResponse.pdfReference,
                                        pdfZipDownloadResponse.zipFile
                                    )
                                    emit(savedPdfResult.mapError {
                                        it.throwable.printStackTrace()
                                        it.toDomain()
                                    })
                                }
                                is PdfZipDownloadResponse.DownloadCancelled -> {
                                    emit(success(pdfZipDownloadResponse.toCnvStatus()))
                                }
                                is PdfZipDownloadResponse.Update -> {
                                    emit(success(pdfZipDownloadResponse.toCnvStatus()))
                                }
                            }
                        }
                        is Result.Error -> {
                            val errorResponse =
                                result.error
                            emit(error(errorResponse.toDomain()))
                        }
                    }
                }
            } catch (e: Exception) {
                // Rethrowing cancellation keeps the collecting coroutine's cancellation intact
                // instead of turning it into an emitted error.
                if (e is CancellationException) throw e
                e.printStackTrace()
                emit(error(CnvError.InvalidStatusError(e)))
            }
        } else if (list is Result.Error) {
            val error = list.error
            emit(error(CnvError.InvalidStatusError(error)))
        }
    }

    private suspend fun downloadZip(pdfReference: PdfReference): Flow<Result<PdfZipDownloadResponse, PdfZipDownloadErrorResponse>> = flow {
        val result = cnvRemoteDataSource.getCnvZipStream(pdfReference)
        if (result is Result.Success) {
            val body = result.value
            // Relays each storage result in order, so progress and completion reach getCnv
            // unchanged.
            cnvLocalDataSource.storeCnvZipFile(body, pdfReference).collect {
                when (it) {
                    is Result.Success -> {
                        emit(success(it.value))
                    }
                    is Result.Error -> {
                        emit(error(it.error))
                    }
                }
            }
        } else if (result is Result.Error) {
            val throwable = result.error
            throwable.printStackTrace()
            // Pairs the remote failure with the reference that was requested.
            emit(error(PdfZipDownloadErrorResponse.FailedToDownloadError(pdfReference, throwable)))
        }
    }

    /**
     * Returns the first reference whose publication date equals the date's publication date. If
     * two references share that date, the earlier one in the list wins. An empty list gives null.
     */
    private fun findPdf(list: List<PdfReference>, date: Date): PdfReference? {
        val publicationDate = date.toPublicationDate()
        list.forEach {
            if (it.publicationDate == publicationDate) {
                return it
            }
        }
        return null
    }

    /**
     * A locally saved list is returned without a network call. The remote list is saved only on
     * success, so a remote error is returned and nothing is cached.
     */
    override suspend fun getListOfAvailablePdf(): Result<List<PdfReference>, Throwable> {
        val availableCnv = cnvLocalDataSource.getAvailableCnv()
        if (availableCnv != null) {
            val success = success(availableCnv)
            if (success != null) {
                return success
            }
        }

        val result = cnvRemoteDataSource.getAvailableCnv()
        val available = result.getSuccessValueOrNull()
        if (available != null) {
            cnvLocalDataSource.saveAvailableCnv(available)
        }
        return result
    }
}
