/*
 * Delegates to the repository for one page of bookmarks, starting at position zero when the caller
 * gives none.
 */
package nl.pellatix.edition.bookmark.domain

import javax.inject.Inject

import nl.pellatix.edition.bookmark.domain.repository.BookmarkRepository

class GetBookmarksListUseCase @Inject constructor(
    private val bookmarkRepository: BookmarkRepository
) {
    suspend operator fun invoke(startPosition: Int = 0) =
        bookmarkRepository.getBookmarksList(startPosition)
}
