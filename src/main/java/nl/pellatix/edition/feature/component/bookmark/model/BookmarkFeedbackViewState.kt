/*
 * Sealed set of feedback a bookmark action can leave for the UI.
 */
package nl.pellatix.edition.feature.component.bookmark.model

import nl.pellatix.edition.ui.components.snackbar.SnackBarViewData

sealed class BookmarkFeedbackViewState {
    data class Bookmarked(val viewData: SnackBarViewData) : BookmarkFeedbackViewState()
    data class UnBookmarked(val viewData: SnackBarViewData) : BookmarkFeedbackViewState()
    /**
     * No snackbar; the host composes nothing for this state.
     */
    data object None : BookmarkFeedbackViewState()
}
