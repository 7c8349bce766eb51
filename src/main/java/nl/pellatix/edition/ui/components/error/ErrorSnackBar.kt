/*
 * Renders an error as a snackbar: the ErrorViewData's message and action text become a
 * SnackBarViewData, which is passed to SnackBarWithActionButton inside SnackBarContainer.
 */
package nl.pellatix.edition.ui.components.error

import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import nl.pellatix.edition.ui.components.snackbar.SnackBarContainer
import nl.pellatix.edition.ui.components.snackbar.SnackBarViewData
import nl.pellatix.edition.ui.components.snackbar.SnackBarWithActionButton

/**
 * When the caller passes no state, the default SnackbarHostState is remembered, so it survives
 * recomposition.
 */
@Composable
fun ErrorSnackBar(
    viewData: ErrorViewData,
    duration: SnackbarDuration = SnackbarDuration.Indefinite,
    state: SnackbarHostState = remember { SnackbarHostState() },
    onRetryClick: (() -> Unit)? = null,
) {
    SnackBarContainer {
        // A null onRetryClick becomes an empty lambda, so the action button gets a handler that
        // does nothing.
        SnackBarWithActionButton(
            snackbarViewData = SnackBarViewData(
                message = viewData.message,
                actionText = viewData.actionText,
            ),
            state = state,
            duration = duration,
            onClick = onRetryClick ?: {},
        )
    }
}
