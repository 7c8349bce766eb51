/*
 * Resolves an origin URL through the repository into a credentialed content URL and converts the
 * result into a DataResult, wrapping the HttpUrl as an ExternalContentUrl.
 */
package nl.pellatix.edition.repositories

import nl.pellatix.domain.DataResult
import nl.pellatix.domain.toDataResult
import okhttp3.HttpUrl

class ExternalContentResolveUseCase(private val repository: CredentialedContentRepository) {

    private fun HttpUrl.toExternalContentUrl() = ExternalContentUrl(httpUrl = this)

    suspend fun execute(originUrl: String): DataResult<ExternalContentUrl> =
        repository.asCredentialedContentUrl(originUrl)
            .toDataResult { url -> url.toExternalContentUrl() }
}
