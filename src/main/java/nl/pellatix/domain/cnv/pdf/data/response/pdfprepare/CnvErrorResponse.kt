/*
 * Represents PDF preparation failures as a closed set of cases, each holding the causing throwable
 * plus the reference, version, disk space or credential data that case needs.
 */
package nl.pellatix.domain.cnv.pdf.data.response.pdfprepare

import nl.pellatix.domain.cnv.pdf.data.enity.PdfCredentials
import nl.pellatix.domain.cnv.pdf.data.enity.PdfReference
import nl.pellatix.domain.cnv.pdf.data.enity.ServerApiVersion

sealed class CnvErrorResponse {

    /**
     * Every case exposes its throwable, so callers can log or rethrow it without matching on the
     * subtype.
     */
    abstract val throwable: Throwable

    data class DownloadFailed(
        override val throwable: Throwable,
        val reference: PdfReference
    ) : CnvErrorResponse()

    data class UnzippingFailed(
        override val throwable: Throwable,
        val reference: PdfReference
    ) : CnvErrorResponse()

    data class RemovalFailed(
        override val throwable: Throwable,
        val reference: PdfReference
    ) : CnvErrorResponse()

    /**
     * Pairs the affected reference with the ServerApiVersion held on the SDK side.
     */
    data class ServerApiVersionMismatch(
        override val throwable: Throwable,
        val pdfReference: PdfReference,
        val sdkServerApiVersion: ServerApiVersion
    ) : CnvErrorResponse()

    data class NotEnoughDiskSpace(
        override val throwable: Throwable,
        val reference: PdfReference,
        val diskSpaceRequired: Int,
        val diskSpaceAvailable: Int
    ) : CnvErrorResponse()

    /**
     * This is the only case without a PdfReference.
     */
    data class InvalidStatusOccurred(
        override val throwable: Throwable
    ) : CnvErrorResponse()

    /**
     * This case and PaymentRequiredError both carry the reference and the credentials involved.
     */
    data class UserUnauthorisedError(
        override val throwable: Throwable,
        val pdfReference: PdfReference,
        val pdfCredentials: PdfCredentials
    ) : CnvErrorResponse()

    data class PaymentRequiredError(
        override val throwable: Throwable,
        val pdfReference: PdfReference,
        val pdfCredentials: PdfCredentials
    ) : CnvErrorResponse()
}
