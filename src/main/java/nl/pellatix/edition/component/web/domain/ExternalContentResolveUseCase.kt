/*
 * Resolves links to credentialed-content HttpUrls and forwards redirect-callback bookkeeping to a
 * keyed in-memory repository. Callers register with onRedirectHandler, dispatch through onRedirect
 * and remove with cleanRedirectHandler.
 */
package nl.pellatix.edition.component.web.domain

import nl.pellatix.domain.base.ResultOf
import nl.pellatix.domain.base.success
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

class ExternalContentResolveUseCase(
    private val credentialedContentRepository: CredentialedContentRepository,
    private val webContentIntegrationRepository: WebContentIntegrationRepository,
) {

    suspend fun execute(
        url: String,
    ): ResultOf<HttpUrl?> {
        // A URL already containing credentialed-content is parsed as is. If it lacks that text or
        // fails to parse, the repository converts it. Even a null from the repository is wrapped
        // in Success.
        return ResultOf.Success(url.takeIf { url.contains("credentialed-content") }
            ?.toHttpUrlOrNull()
            ?: credentialedContentRepository.asCredentialedContentUrl(url)
        )
    }

    suspend fun extraHeaders(): Map<String, String?> {
        return credentialedContentRepository.extraHeaders()
    }

    fun onRedirectHandler(key: String, callback: (String) -> Boolean) {
        webContentIntegrationRepository.setOnRedirectHandler(key, callback)
    }

    fun onRedirect(key: String, url: String): Boolean {
        return webContentIntegrationRepository.onRedirect(key, url)
    }

    fun cleanRedirectHandler(key: String) {
        webContentIntegrationRepository.clean(key)
    }

    companion object {
        /**
         * Unlike execute, this checks only the encoded path, so the text in a query returns false.
         * Unparseable URLs also return false.
         */
        fun isCredentialContent(url: String): Boolean {
            return url.toHttpUrlOrNull()
                ?.encodedPath
                ?.contains("credentialed-content") == true
        }
    }
}
