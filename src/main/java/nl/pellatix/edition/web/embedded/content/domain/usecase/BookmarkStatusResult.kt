/*
 * Enumerates three bookmark outcomes for a page: unavailable, not saved, or saved.
 */
package nl.pellatix.edition.web.embedded.content.domain.usecase

sealed class BookmarkStatusResult {
    data object Disabled : BookmarkStatusResult()
    data object NotBookmarked : BookmarkStatusResult()
    data object Bookmarked : BookmarkStatusResult()
}
