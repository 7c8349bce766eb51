/*
 * Suspends while the repository stores the given bookmark state for one content id, passing both
 * arguments through unchanged.
 */
package nl.pellatix.edition.bookmark.domain

import javax.inject.Inject

import nl.pellatix.edition.bookmark.domain.repository.BookmarkRepository

class UpdateBookmarkUseCase @Inject constructor(
    private val bookmarkRepository: BookmarkRepository
) {
    suspend operator fun invoke(contentId: String, bookmark: Boolean) =
        bookmarkRepository.updateBookmark(contentId, bookmark)
}
