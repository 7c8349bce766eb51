package nl.pellatix.pdfviewer.lib.domain.pdfprepare

import nl.pellatix.pdfviewer.lib.domain.auth.PdfCredentials
import nl.pellatix.pdfviewer.lib.domain.model.PdfReference
import nl.pellatix.pdfviewer.lib.domain.model.ServerApiVersion

/**
 * Every outcome of preparing a pdf, so a `when` over this type can be exhaustive and adding a
 * subclass makes each such `when` handle it. Every case except InvalidStatusError carries the
 * PdfReference, so a consumer can tell which pdf the result belongs to. The error cases keep their
 * Throwable as the cause. UserUnauthorisedError and PaymentRequiredError also carry the
 * PdfCredentials that were sent, so a caller can see which credentials the server refused.
 */
sealed class PdfPreparationResponse {
    /**
     * Returned when the pdf is available.
     */
    data class Pdf(val pdfReference: PdfReference) : PdfPreparationResponse()

    /**
     * Returned during preparation. Will contain the progress percentage.
     */
    data class Update(val pdfReference: PdfReference, val percentage: Float) :
        PdfPreparationResponse()

    /**
     * Returned when the download is cancelled.
     */
    data class DownloadCancelled(val pdfReference: PdfReference) : PdfPreparationResponse()

    /**
     * Returned when the status of the requested pdf is not what we expected.
     */
    data class InvalidStatusError(val throwable: Throwable) : PdfPreparationResponse()

    /**
     * Returned as exception when we encounter any problem with downloading.
     */
    data class FailedToDownloadError(
        val pdfReference: PdfReference,
        val throwable: Throwable
    ) : PdfPreparationResponse()

    /**
     * Returned as exception when we encounter any problem with unzipping.
     */
    data class FailedToUnzipError(val pdfReference: PdfReference, val throwable: Throwable) :
        PdfPreparationResponse()

    /**
     * Returned when the user doesn't have enough disk space to download this pdf.
     */
    data class NotEnoughDiskSpaceError(
        val pdfReference: PdfReference,
        val throwable: Throwable,
        val diskSpaceRequired: Int,
        val diskSpaceAvailable: Int
    ) : PdfPreparationResponse()

    /**
     * Returned when removing of zip fails.
     */
    data class FailedToRemoveZipError(val pdfReference: PdfReference, val throwable: Throwable) :
        PdfPreparationResponse()

    /**
     * Returned when the server does not support the api version of the ServerApiVersion
     */
    data class ServerApiVersionMismatchError(
        val pdfReference: PdfReference,
        val supportedSdkServerApiVersion: ServerApiVersion,
        val throwable: Throwable
    ) : PdfPreparationResponse()

    /**
     * Returned when the server requires authorization for this user to view this PDF.
     * Check the response's Throwable (cause) for more info.
     */
    data class UserUnauthorisedError(
        val pdfReference: PdfReference,
        val pdfCredentials: PdfCredentials,
        val throwable: Throwable
    ) : PdfPreparationResponse()

    /**
     * Returned when the server requires the user to pay to view this PDF.
     * Check the response's Throwable (cause) for more info.
     */
    data class PaymentRequiredError(
        val pdfReference: PdfReference,
        val pdfCredentials: PdfCredentials,
        val throwable: Throwable
    ) : PdfPreparationResponse()

}
