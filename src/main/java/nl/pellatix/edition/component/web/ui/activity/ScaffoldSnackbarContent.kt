package nl.pellatix.edition.component.web.ui.activity

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import nl.pellatix.edition.feature.component.bookmark.model.BookmarkFeedbackViewState
import nl.pellatix.edition.feature.component.bookmark.ui.BookmarkFeedbackSnackBarHost

/**
 * The web page's snackbar: the feedback after a bookmark change; once it is gone the view model
 * clears the feedback.
 */
@Composable
internal fun ScaffoldSnackbarContent(
    snackbarHostState: SnackbarHostState,
    webViewIntegrationActivity: WebViewIntegrationActivity,
    bookmarkFeedback: State<BookmarkFeedbackViewState>,
) {
    BookmarkFeedbackSnackBarHost(
        bookmarkFeedbackViewState = bookmarkFeedback.value,
        snackbarHostState = snackbarHostState,
        onDismissed = { webViewIntegrationActivity.viewModel.onBookmarkFeedbackShown() },
    )
}
