package nl.pellatix.edition.bookmark.domain.repository

import kotlinx.coroutines.flow.Flow

import nl.pellatix.edition.bookmark.domain.model.Bookmark

interface BookmarkRepository {
    fun isBookmarked(contentId: String): Boolean
    fun observeBookmarks(): Flow<List<Bookmark>>
    /**
     * Null is a different result from an empty list; callers must handle both.
     */
    suspend fun getBookmarksList(startPosition: Int): List<Bookmark>?
    suspend fun updateBookmark(contentId: String, bookmark: Boolean)
}
