/*
 * Builds the two snackbar feedback states, one for an added and one for a removed bookmark. Each
 * wraps a string resource in SnackBarViewData, so the text is resolved later rather than here.
 */
package nl.pellatix.edition.feature.component.bookmark.mapper

import nl.pellatix.edition.common.ui.R
import nl.pellatix.edition.feature.component.bookmark.model.BookmarkFeedbackViewState
import nl.pellatix.edition.ui.components.snackbar.SnackBarViewData
import nl.pellatix.edition.viewdata.ResourceString

/**
 * The snackbar feedback after a bookmark was added or removed.
 */
internal val bookmarkedState get() =
    BookmarkFeedbackViewState.Bookmarked(
        viewData =
            SnackBarViewData(
                message = ResourceString(R.string.Bookmarks_confirmation_bookmarkAdded),
            )
    )

/**
 * A getter, so each read builds a new UnBookmarked state instead of sharing one instance.
 */
internal val unBookmarkedState get() =
    BookmarkFeedbackViewState.UnBookmarked(
        viewData =
            SnackBarViewData(
                message = ResourceString(R.string.Bookmarks_confirmation_bookmarkRemoved),
            )
    )
