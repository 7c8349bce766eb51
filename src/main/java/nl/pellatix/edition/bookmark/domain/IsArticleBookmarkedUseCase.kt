/*
 * Answers without suspending whether the repository reports the given article as bookmarked.
 */
package nl.pellatix.edition.bookmark.domain

import javax.inject.Inject

import nl.pellatix.edition.bookmark.domain.repository.BookmarkRepository

class IsArticleBookmarkedUseCase @Inject constructor(
    private val bookmarkRepository: BookmarkRepository
) {
    operator fun invoke(articleId: String) =
        bookmarkRepository.isBookmarked(articleId)
}
