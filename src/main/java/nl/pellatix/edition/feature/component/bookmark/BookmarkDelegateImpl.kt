/*
 * Changes bookmark state through the bookmark use cases and reports each change once to the UI.
 * bookmarkContent and isBookmarkedForLoggedInUser first check login through IsLoggedInUseCase;
 * unBookmarkContent does not. Feedback goes to a single-event flow exposed as bookmarkFeedback.
 * Once the UI has shown it, onBookmarkFeedbackShown emits None to clear it.
 */
package nl.pellatix.edition.feature.component.bookmark

import kotlinx.coroutines.flow.Flow
import nl.pellatix.edition.bookmark.domain.IsArticleBookmarkedUseCase
import nl.pellatix.edition.bookmark.domain.UpdateBookmarkUseCase
import nl.pellatix.edition.feature.component.bookmark.mapper.bookmarkedState
import nl.pellatix.edition.feature.component.bookmark.mapper.unBookmarkedState
import nl.pellatix.edition.feature.component.bookmark.model.BookmarkFeedbackViewState
import nl.pellatix.edition.foundation.coroutines.MutableSingleEventFlow
import nl.pellatix.edition.foundation.coroutines.asFlow
import nl.pellatix.edition.foundation.coroutines.mutableSingleEventFlow
import nl.pellatix.edition.identity.domain.usecase.IsLoggedInUseCase
import javax.inject.Inject

class BookmarkDelegateImpl @Inject constructor(
	private val isBookmarkedUseCase: IsArticleBookmarkedUseCase,
	private val updateBookmarkUseCase: UpdateBookmarkUseCase,
	private val isLoggedInUseCase: IsLoggedInUseCase
) : BookmarkDelegate {
	private val _bookmarkFeedback: MutableSingleEventFlow<BookmarkFeedbackViewState> = mutableSingleEventFlow()
	override val bookmarkFeedback: Flow<BookmarkFeedbackViewState> = _bookmarkFeedback.asFlow()

	override suspend fun onBookmarkFeedbackShown() {
		// None resets the feedback state so a shown message is not shown again; the result of
		// tryEmit is ignored.
		_bookmarkFeedback.tryEmit(BookmarkFeedbackViewState.None)
	}

	/**
	 * Because && short-circuits, the bookmark use case is not queried when the user is logged out.
	 */
	override fun isBookmarkedForLoggedInUser(articleId: String) =
		isLoggedInUseCase() && isBookmarkedUseCase(articleId)

	override suspend fun bookmarkContent(contentId: String) {
		// When the user is logged out, nothing is stored and no feedback is emitted.
		if (isLoggedInUseCase()) {
			updateBookmarkUseCase(contentId, true)
			_bookmarkFeedback.tryEmit(bookmarkedState)
		}
	}

	override suspend fun unBookmarkContent(contentId: String) {
		// Feedback is emitted only after the suspending update returns.
		updateBookmarkUseCase(contentId, false)
		_bookmarkFeedback.tryEmit(unBookmarkedState)
	}
}
