package nl.pellatix.edition.feature.component.bookmark.mapper

import nl.pellatix.edition.common.ui.R
import nl.pellatix.edition.feature.component.bookmark.model.BookmarkFeedbackViewState
import nl.pellatix.edition.ui.components.snackbar.SnackBarViewData
import nl.pellatix.edition.viewdata.ResourceString

/**
 * Both snackbars set withDismissAction, so the user can close them before they time out.
 */
internal fun getBookmarkedState() =
    BookmarkFeedbackViewState.Bookmarked(
        viewData =
            SnackBarViewData(
                text = ResourceString(R.string.Bookmarks_confirmation_bookmarkAdded),
                withDismissAction = true,
            )
    )

internal fun getUnBookmarkedState() =
    BookmarkFeedbackViewState.UnBookmarked(
        viewData =
            SnackBarViewData(
                text = ResourceString(R.string.Bookmarks_confirmation_bookmarkRemoved),
                withDismissAction = true,
            )
    )
