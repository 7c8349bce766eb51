/*
 * Pairs a domain with its online flag and an optional throwable.
 */
package nl.pellatix.pdfviewer.lib.domain.network

data class NetworkValidityResponse(
    val online: Boolean,
    val domain: String,
    val throwable: Throwable?
)
