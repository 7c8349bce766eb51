/*
 * Hands the repository's flow of bookmark lists straight to callers, adding no filtering or
 * mapping.
 */
package nl.pellatix.edition.bookmark.domain

import javax.inject.Inject

import nl.pellatix.edition.bookmark.domain.repository.BookmarkRepository

class ObserveBookmarksUseCase @Inject constructor(
    private val repository: BookmarkRepository
) {
    operator fun invoke() = repository.observeBookmarks()
}
