/*
 * Turns a bookmark feedback state into a snackbar. Bookmarked and UnBookmarked both hand their
 * view data, the caller's SnackbarHostState and the dismiss callback to
 * SnackBarWithOnAutomaticDismissAction, while None shows nothing.
 */
package nl.pellatix.edition.feature.component.bookmark.ui

import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SnackbarResult
import androidx.compose.runtime.Composable
import nl.pellatix.edition.feature.component.bookmark.model.BookmarkFeedbackViewState
import nl.pellatix.edition.ui.components.snackbar.SnackBarWithOnAutomaticDismissAction

@Composable
internal fun BookmarkFeedbackSnackBarHost(
    bookmarkFeedbackViewState: BookmarkFeedbackViewState,
    snackbarHostState: SnackbarHostState,
    onDismissed: (SnackbarResult) -> Unit,
) {
    // Exhaustive over the sealed class, so a new state will not compile until it gets a branch
    // here.
    when (bookmarkFeedbackViewState) {
        is BookmarkFeedbackViewState.Bookmarked ->
            SnackBarWithOnAutomaticDismissAction(bookmarkFeedbackViewState.viewData, snackbarHostState, onDismissed)

        is BookmarkFeedbackViewState.UnBookmarked ->
            SnackBarWithOnAutomaticDismissAction(
                bookmarkFeedbackViewState.viewData,
                snackbarHostState,
                onDismissed,
            )

        // Nothing is composed, so onDismissed is never invoked from this branch.
        BookmarkFeedbackViewState.None -> {
            /* ignore */
        }
    }
}
