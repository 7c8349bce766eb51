/*
 * Holds the header key strings for the token and tracking identifiers.
 */
package nl.pellatix.pdfviewer.lib.domain.auth

enum class PdfCredentialHeaders(val key: String) {
    TOKEN_ID("token-id"),
    TRACKING_ID("tracking-id");
}
