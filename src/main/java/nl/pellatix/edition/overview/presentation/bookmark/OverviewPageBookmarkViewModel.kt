/*
 * Keeps a live set of bookmarked content ids and turns it into a bookmark button state for each
 * overview item footer, and toggles bookmarks on click. The hot `bookmarkedIds` set is shared by
 * every item's flow from `bookmarkStateFor`, which combines it with login state and the item's tap
 * action. `onBookmarkClick` acts on the state the UI last rendered: it writes the opposite
 * bookmark flag, records a tracking click and emits one feedback value. `onBookmarkFeedbackShown`
 * then emits None so the UI can clear the feedback it showed.
 */
package nl.pellatix.edition.overview.presentation.bookmark

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import nl.pellatix.edition.bookmark.domain.ObserveBookmarksUseCase
import nl.pellatix.edition.bookmark.domain.UpdateBookmarkUseCase
import nl.pellatix.edition.feature.component.bookmark.mapper.bookmarkedState
import nl.pellatix.edition.feature.component.bookmark.mapper.unBookmarkedState
import nl.pellatix.edition.feature.component.bookmark.model.BookmarkFeedbackViewState
import nl.pellatix.edition.foundation.coroutines.asFlow
import nl.pellatix.edition.foundation.coroutines.launch
import nl.pellatix.edition.foundation.coroutines.mutableSingleEventFlow
import nl.pellatix.edition.identity.domain.usecase.ObserveIsLoggedInStateUseCase
import nl.pellatix.edition.overview.domain.model.OverviewPageTapAction
import nl.pellatix.edition.overview.domain.tracking.OverviewTrackingClick
import nl.pellatix.edition.overview.domain.tracking.TrackOverviewClickUseCase
import nl.pellatix.edition.overview.presentation.blocks.footer.BookmarkViewState
import nl.pellatix.edition.overview.presentation.content.BookmarkViewData
import nl.pellatix.edition.overview.presentation.content.OverviewContentFooterViewData
import nl.pellatix.edition.overview.presentation.content.OverviewContentItemViewData

@HiltViewModel
class OverviewPageBookmarkViewModel @Inject constructor(
    observeBookmarksUseCase: ObserveBookmarksUseCase,
    private val observeLoggedInStateUseCase: ObserveIsLoggedInStateUseCase,
    private val trackOverviewClick: TrackOverviewClickUseCase,
    private val updateBookmarkUseCase: UpdateBookmarkUseCase,
) : ViewModel() {

    private val _bookmarkFeedback = mutableSingleEventFlow<BookmarkFeedbackViewState>()
    val bookmarkFeedback = _bookmarkFeedback.asFlow()

    /**
     * Started eagerly, so the set is filled as soon as the view model exists, not when the first
     * item subscribes. Entries with `bookmarked` false are dropped, so a list a(true), b(false)
     * becomes {a}. Until the first emission the set is empty and items show NotBookmarked.
     */
    private val bookmarkedIds: StateFlow<Set<String>> =
        observeBookmarksUseCase()
            .map { list -> list.filter { it.bookmarked }.map { it.contentId }.toSet() }
            .stateIn(scope = viewModelScope, started = SharingStarted.Eagerly, initialValue = emptySet())

    /**
     * `flatMapLatest` drops the inner flow on each login change, so logging out switches every
     * item to Disabled at once.
     */
    fun bookmarkStateFor(viewData: OverviewContentFooterViewData): Flow<BookmarkViewState> =
        observeLoggedInStateUseCase().flatMapLatest { isLoggedIn ->
            val id = getContentId(viewData.bookmarkViewData)
            // For example, a logged-in user with an Article id "x" gets Bookmarked("x") while "x"
            // is in the set. A logged-out user, or an item without an id, gets Disabled.
            if (isLoggedIn && id != null) {
                bookmarkedIds
                    .map { ids ->
                        if (ids.contains(id)) {
                            BookmarkViewState.Bookmarked(id)
                        } else {
                            BookmarkViewState.NotBookmarked(id)
                        }
                    }
                    .distinctUntilChanged()
            } else {
                flowOf(BookmarkViewState.Disabled)
            }
        }

    fun onBookmarkClick(
        state: BookmarkViewState,
        element: OverviewContentItemViewData,
    ) {
        launch {
            // A Disabled click does nothing: no update, no tracking and no feedback.
            when (state) {
                is BookmarkViewState.Disabled -> {}
                is BookmarkViewState.Bookmarked -> {
                    // This uses the id and flag captured in the rendered state, not a fresh read
                    // of the set. A second tap before the state updates repeats the same write.
                    updateBookmarkUseCase(state.contentId, false)
                    trackOverviewClick(OverviewTrackingClick.Bookmark(element.identifiers, false))
                    _bookmarkFeedback.tryEmit(unBookmarkedState)
                }

                is BookmarkViewState.NotBookmarked -> {
                    updateBookmarkUseCase(state.contentId, true)
                    trackOverviewClick(OverviewTrackingClick.Bookmark(element.identifiers, true))
                    _bookmarkFeedback.tryEmit(bookmarkedState)
                }
            }
        }
    }

    fun onBookmarkFeedbackShown() {
        _bookmarkFeedback.tryEmit(BookmarkFeedbackViewState.None)
    }

    /**
     * Only Article and Audio tap actions give a bookmarkable id. Disabled view data and every
     * other tap action give null, which `bookmarkStateFor` turns into Disabled.
     */
    private fun getContentId(viewData: BookmarkViewData): String? {
        return when (viewData) {
            BookmarkViewData.Disabled -> null
            is BookmarkViewData.Enabled -> when (val tapAction = viewData.tapAction) {
                is OverviewPageTapAction.Article -> tapAction.id
                is OverviewPageTapAction.Audio -> tapAction.id
                is OverviewPageTapAction.Overview,
                is OverviewPageTapAction.Url,
                OverviewPageTapAction.Unknown,
                OverviewPageTapAction.None,
                -> null
            }
        }
    }
}
