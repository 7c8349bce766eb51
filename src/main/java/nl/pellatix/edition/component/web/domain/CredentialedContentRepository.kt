/*
 * Declares conversion of a URL to a credentialed HttpUrl or null, plus extra headers.
 */
package nl.pellatix.edition.component.web.domain

import okhttp3.HttpUrl

interface CredentialedContentRepository {
    suspend fun asCredentialedContentUrl(original: String): HttpUrl?

    fun extraHeaders(): Map<String, String?>
}
