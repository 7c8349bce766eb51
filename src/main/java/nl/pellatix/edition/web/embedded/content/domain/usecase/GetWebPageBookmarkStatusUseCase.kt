/*
 * Decides a web page's bookmark status through three gates in order: a login check, a match of the
 * URL against brand-content regex patterns from the repository, and a lookup in the bookmark
 * repository. Each failed gate yields Disabled, and only matching pages reach the bookmark lookup.
 * The result is logged before it is returned.
 */
package nl.pellatix.edition.web.embedded.content.domain.usecase

import com.q42.tolbaaken.Tolbaaken

import nl.pellatix.edition.bookmark.domain.repository.BookmarkRepository
import nl.pellatix.edition.identity.domain.utils.AuthenticationFlowHelper
import nl.pellatix.edition.web.embedded.content.domain.repository.EmbeddedContentPatternRepository

class GetWebPageBookmarkStatusUseCase(
    private val embeddedContentPatternRepository: EmbeddedContentPatternRepository,
    private val bookmarkRepository: BookmarkRepository,
    private val authenticationFlowHelper: AuthenticationFlowHelper
) {

    suspend operator fun invoke(currentUrl: String): BookmarkStatusResult {
        val result = if (!authenticationFlowHelper.isLoggedIn()) {
            // The user is not logged in. Bookmarking is disabled
            BookmarkStatusResult.Disabled

        } else {
            // Fetch brand content patterns from the repository
            val patterns = embeddedContentPatternRepository.fetchEmbeddedContentPattern().getOrNull()
            // Determine if the page is a brand content page by matching the current URL against the patterns
            val isBrandContentPage = patterns?.isBrandContentPattern?.any { url ->
                currentUrl.matches(Regex(url))
            } ?: false
            // A failed pattern fetch, a null list or an empty list all leave the flag false, so
            // the page is treated as non-brand. The matches call needs the whole URL to fit a
            // pattern, not just a substring of it.
            if (!isBrandContentPage) {
                BookmarkStatusResult.Disabled

            } else {
                if (isContentBookmarked(currentUrl)) {
                    BookmarkStatusResult.Bookmarked

                } else {
                    BookmarkStatusResult.NotBookmarked
                }
            }
        }
        Tolbaaken.debug { "Bookmark status: ${result::class.simpleName}. for URL: $currentUrl" }
        return result
    }

    /**
     * This method is public and not suspending, so callers can use it directly without the login
     * or pattern checks.
     */
    fun isContentBookmarked(currentUrl: String): Boolean {
        return bookmarkRepository.isBookmarked(currentUrl)
    }
}
