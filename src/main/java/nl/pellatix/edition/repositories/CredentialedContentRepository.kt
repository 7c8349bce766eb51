/*
 * Suspending contract that turns a URL string into a RepositoryResult holding an HttpUrl.
 */
package nl.pellatix.edition.repositories

import nl.pellatix.domain.RepositoryResult
import okhttp3.HttpUrl

interface CredentialedContentRepository {
    suspend fun asCredentialedContentUrl(original: String): RepositoryResult<HttpUrl>
}
