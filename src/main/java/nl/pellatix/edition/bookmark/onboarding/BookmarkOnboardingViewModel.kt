/*
 * Runs the bookmark onboarding wall. onLoginClick tracks the click and shows Loading. When the
 * screen resumes, onScreenResumed waits for login to end or be cancelled. It then either bookmarks
 * the content, marks onboarding shown and raises logInFinished, or rebuilds the wall with fresh
 * login state.
 */
package nl.pellatix.edition.bookmark.onboarding

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

import nl.pellatix.edition.bookmark.domain.UpdateBookmarkUseCase
import nl.pellatix.edition.bookmark.onboarding.BookmarkOnboardingViewState.BookmarkWall
import nl.pellatix.edition.bookmark.onboarding.BookmarkOnboardingViewState.Loading
import nl.pellatix.edition.bookmark.onboarding.tracking.BookmarkOnboardingTracker
import nl.pellatix.edition.domain.data.onboarding.domain.bookmark.SetBookmarkingOnboardedUseCase
import nl.pellatix.edition.foundation.coroutines.launch
import nl.pellatix.edition.identity.domain.usecase.IsLoggedInUseCase
import nl.pellatix.edition.identity.domain.usecase.ObserveLoginOrCancelEventUseCase
import nl.pellatix.edition.navigation.model.ArticleSource

@HiltViewModel
class BookmarkOnboardingViewModel @Inject constructor(
    private val updateBookmark: UpdateBookmarkUseCase,
    private val setBookmarkOnboardingShown: SetBookmarkingOnboardedUseCase,
    private val observeLoginOrCancelled: ObserveLoginOrCancelEventUseCase,
    private val isLoggedIn: IsLoggedInUseCase,
    private val bookmarkOnboardingTracker: BookmarkOnboardingTracker,
    savedStateHandle: SavedStateHandle
) : ViewModel() {

    /**
     * A missing argument yields an empty id rather than null, and that id is what gets tracked and
     * bookmarked.
     */
    private val contentId = savedStateHandle.get<String>("contentId") ?: ""
    private val source: ArticleSource = savedStateHandle.get<ArticleSource>("source")
        ?: ArticleSource.DEFAULT

    /**
     * Starts on the wall with the login state read once at construction; later changes only show
     * after onScreenResumed or onLoginClick.
     */
    val viewState = MutableStateFlow<BookmarkOnboardingViewState>(
        BookmarkWall(isLoggedIn = isLoggedIn())
    )

    /**
     * Only ever set to true, after a successful bookmark on resume.
     */
    private val _logInFinished = MutableStateFlow(false)
    val logInFinished: StateFlow<Boolean> = _logInFinished.asStateFlow()

    fun onScreenResumed() = launch {
        // Suspends until the login flow has either completed or been cancelled
        observeLoginOrCancelled()

        if (isLoggedIn()) {
            // Bookmarks first, then marks onboarding shown, and only then signals completion, so
            // observers of logInFinished see both steps done.
            updateBookmark(contentId, true)
            setBookmarkOnboardingShown()
            _logInFinished.tryEmit(true)
        } else {
            viewState.value = BookmarkWall(isLoggedIn = isLoggedIn())
        }
    }

    fun onLoginClick() {
        bookmarkOnboardingTracker.trackLoginClick(
            contentId = contentId,
            source = source,
        )
        viewState.value = Loading
    }

    fun onCloseClick() = launch {
        // Logged-out users closing the screen leave onboarding unmarked, and nothing else happens.
        if (isLoggedIn()) setBookmarkOnboardingShown()
    }
}
