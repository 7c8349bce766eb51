/*
 * Lists the ways preparing a PDF can fail, as a closed set of variants that each carry the causing
 * Throwable plus context for that failure. Because the class is sealed, a `when` over it can cover
 * every variant without an else branch.
 */
package nl.pellatix.pdfviewer.lib.domain.pdfprepare

import nl.pellatix.pdfviewer.lib.domain.auth.PdfCredentials
import nl.pellatix.pdfviewer.lib.domain.model.PdfReference
import nl.pellatix.pdfviewer.lib.domain.model.ServerApiVersion

sealed class PdfPrepareErrorResponse {
    /**
     * Every variant must supply the underlying cause, so a caller can log or rethrow it whatever
     * the case.
     */
    abstract val throwable: Throwable

    data class DownloadFailed(
        override val throwable: Throwable,
        val reference: PdfReference
    ) : PdfPrepareErrorResponse()

    data class UnzippingFailed(
        override val throwable: Throwable,
        val reference: PdfReference
    ) : PdfPrepareErrorResponse()

    data class RemovalFailed(
        override val throwable: Throwable,
        val reference: PdfReference
    ) : PdfPrepareErrorResponse()

    /**
     * serverUrl is nullable, so this case can be reported without a known address; returnCode is
     * kept beside it.
     */
    data class CannotAccessServer(
        override val throwable: Throwable,
        val serverUrl: String?,
        val returnCode: Int
    ) : PdfPrepareErrorResponse()

    data class ServerApiVersionMismatch(
        override val throwable: Throwable,
        val pdfReference: PdfReference,
        val sdkServerApiVersion: ServerApiVersion
    ) : PdfPrepareErrorResponse()

    /**
     * Both sizes are plain Int values; their difference shows how much space is lacking.
     */
    data class NotEnoughDiskSpace(
        override val throwable: Throwable,
        val reference: PdfReference,
        val diskSpaceRequired: Int,
        val diskSpaceAvailable: Int
    ) : PdfPrepareErrorResponse()

    /**
     * The only variant with no reference or other context, just the cause.
     */
    data class InvalidStatusOccurred(
        override val throwable: Throwable
    ) : PdfPrepareErrorResponse()

    /**
     * This and PaymentRequiredError both keep the credentials that were used with the reference.
     */
    data class UserUnauthorisedError(
        override val throwable: Throwable,
        val pdfReference: PdfReference,
        val pdfCredentials: PdfCredentials
    ) : PdfPrepareErrorResponse()

    data class PaymentRequiredError(
        override val throwable: Throwable,
        val pdfReference: PdfReference,
        val pdfCredentials: PdfCredentials
    ) : PdfPrepareErrorResponse()
}
