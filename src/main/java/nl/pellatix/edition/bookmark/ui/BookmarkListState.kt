/*
 * Lists every state the bookmark list screen can be in: initial, empty, loaded, login required, or
 * failed. The screen matches on these cases.
 */
package nl.pellatix.edition.bookmark.ui

import nl.pellatix.edition.list.teaser.ui.model.ListTeaserViewData
import nl.pellatix.edition.ui.components.error.ErrorViewData
import nl.pellatix.edition.ui.components.load.LoadMoreButtonViewData

sealed class BookmarkListState {

    /**
     * scrollToTop defaults to false, so the list jumps to the top only when a state sets it
     * explicitly.
     */
    data class Success(
        val listViewData: ListTeaserViewData,
        val loadMoreViewData: LoadMoreButtonViewData,
        val scrollToTop: Boolean = false
    ) : BookmarkListState()

    data class LoginRequired(val error: ErrorViewData) : BookmarkListState()
    sealed class ErrorStateBookmark() : BookmarkListState() {
        abstract val errorViewData: ErrorViewData

        /**
         * Keeps the last successful state beside the error, so the list loaded before the failed
         * load-more stays available, together with startPosition.
         */
        data class LoadMoreError(
            override val errorViewData: ErrorViewData,
            val lastValidState: Success,
            val startPosition: Int
        ) : ErrorStateBookmark()

        data class Error(override val errorViewData: ErrorViewData) : ErrorStateBookmark()
    }

    data object Initial : BookmarkListState()
    data object Empty : BookmarkListState()
}
