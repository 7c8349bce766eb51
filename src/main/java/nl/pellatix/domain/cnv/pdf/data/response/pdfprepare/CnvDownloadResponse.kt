/*
 * Models the outcomes of a PDF download as a sealed hierarchy: progress updates, a finished PDF,
 * cancellation and several error cases. Every case except InvalidStatusError carries the
 * PdfReference it concerns, so a consumer can match a result to its request with an exhaustive
 * when. Error cases keep the Throwable that raised them.
 */
package nl.pellatix.domain.cnv.pdf.data.response.pdfprepare

import nl.pellatix.domain.cnv.pdf.data.enity.PdfCredentials
import nl.pellatix.domain.cnv.pdf.data.enity.PdfReference
import nl.pellatix.domain.cnv.pdf.data.enity.ServerApiVersion

/**
 * The empty deprecation message gives callers a warning but no replacement to move to.
 */
@Deprecated("")
sealed class CnvDownloadResponse {

    data class Pdf(val pdfReference: PdfReference) : CnvDownloadResponse()

    data class Update(val pdfReference: PdfReference, val percentage: Float) : CnvDownloadResponse()

    data class DownloadCancelled(val pdfReference: PdfReference) : CnvDownloadResponse()

    data class InvalidStatusError(val throwable: Throwable) : CnvDownloadResponse()

    data class FailedToDownloadError(
        val pdfReference: PdfReference,
        val throwable: Throwable
    ) : CnvDownloadResponse()

    data class FailedToUnzipError(
        val pdfReference: PdfReference,
        val throwable: Throwable
    ) : CnvDownloadResponse()

    /**
     * The required and available figures let a caller report the shortfall. For example, 500
     * required and 200 available leaves 300 missing.
     */
    data class NotEnoughDiskSpaceError(
        val pdfReference: PdfReference,
        val throwable: Throwable,
        val diskSpaceRequired: Int,
        val diskSpaceAvailable: Int
    ) : CnvDownloadResponse()

    data class FailedToRemoveZipError(
        val pdfReference: PdfReference,
        val throwable: Throwable
    ) : CnvDownloadResponse()

    data class ServerApiVersionMismatchError(
        val pdfReference: PdfReference,
        val supportedSdkServerApiVersion: ServerApiVersion,
        val throwable: Throwable
    ) : CnvDownloadResponse()

    /**
     * Carries the credentials that were rejected, so the caller can tell which login failed.
     */
    data class UserUnauthorisedError(
        val pdfReference: PdfReference,
        val pdfCredentials: PdfCredentials,
        val throwable: Throwable
    ) : CnvDownloadResponse()

    data class PaymentRequiredError(
        val pdfReference: PdfReference,
        val pdfCredentials: PdfCredentials,
        val throwable: Throwable
    ) : CnvDownloadResponse()
}
