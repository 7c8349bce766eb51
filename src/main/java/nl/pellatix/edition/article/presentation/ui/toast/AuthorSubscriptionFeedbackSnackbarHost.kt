/*
 * Maps the author-subscription feedback state to a snackbar. The subscribed and unsubscribed
 * states each pass their own view data to the same auto-dismissing snackbar, sharing the given
 * host state and dismissal callback. The none state shows nothing.
 */
package nl.pellatix.edition.article.presentation.ui.toast

import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SnackbarResult
import androidx.compose.runtime.Composable
import nl.pellatix.edition.article.model.toast.AuthorSubscriptionFeedbackViewState
import nl.pellatix.edition.ui.components.snackbar.SnackBarViewData
import nl.pellatix.edition.ui.components.snackbar.SnackBarWithOnAutomaticDismissAction

@Composable
internal fun AuthorSubscriptionFeedbackSnackbarHost(
    authorSubscriptionFeedbackViewState: AuthorSubscriptionFeedbackViewState,
    snackbarHostState: SnackbarHostState,
    onDismissed: (SnackbarResult) -> Unit,
) {
    // The two subscription branches differ only in which state supplies the view data, so wording
    // and styling live in that data.
    when (authorSubscriptionFeedbackViewState) {
        is AuthorSubscriptionFeedbackViewState.Subscribed -> {
            SnackBarWithOnAutomaticDismissAction(
                viewData = authorSubscriptionFeedbackViewState.viewData,
                snackbarHostState = snackbarHostState,
                onDismissed = onDismissed,
            )
        }

        is AuthorSubscriptionFeedbackViewState.Unsubscribed -> {
            SnackBarWithOnAutomaticDismissAction(
                viewData = authorSubscriptionFeedbackViewState.viewData,
                snackbarHostState = snackbarHostState,
                onDismissed = onDismissed,
            )
        }

        is AuthorSubscriptionFeedbackViewState.None -> Unit
    }
}
