package nl.pellatix.edition.bookmark.domain.repository

import kotlinx.coroutines.flow.Flow
import nl.pellatix.domain.base.ResultOf
import nl.pellatix.edition.teasers.domain.model.teasers.group.ListTeaser

import nl.pellatix.edition.bookmark.domain.model.Bookmark

interface BookmarkRepository {
    fun isBookmarked(contentId: String): Boolean
    fun observeBookmarks(): Flow<List<Bookmark>>
    /**
     * One page of the bookmarked items, from [startPosition], as a teaser list.
     */
    suspend fun getBookmarksList(startPosition: Int): ResultOf<ListTeaser>
    suspend fun updateBookmark(contentId: String, bookmark: Boolean)
}
