package nl.pellatix.edition.feature.component.bookmark

import kotlinx.coroutines.flow.Flow
import nl.pellatix.edition.feature.component.bookmark.model.BookmarkFeedbackViewState

/**
 * Bookmark actions for content, plus the feedback states the UI shows after each change.
 */
interface BookmarkDelegate {
    val bookmarkFeedback: Flow<BookmarkFeedbackViewState>

    /**
     * Returns true if the user is logged in and the article is bookmarked. Otherwise false
     */
    fun isBookmarkedForLoggedInUser(articleId: String): Boolean
    suspend fun bookmarkContent(contentId: String)
    suspend fun unBookmarkContent(contentId: String)
    suspend fun onBookmarkFeedbackShown()
}
