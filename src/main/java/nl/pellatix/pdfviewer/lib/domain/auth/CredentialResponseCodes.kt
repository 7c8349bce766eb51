/*
 * Maps credential failures to the HTTP status codes 401 and 402.
 */
package nl.pellatix.pdfviewer.lib.domain.auth

enum class CredentialResponseCodes(val errorCode: Int) {
    UNAUTHORIZED(401),
    PAYMENT_REQUIRED(402);
}
