/*
 * Shows the error screen, whose dismissal calls onRetryClick, and when viewData.isUpdateRequired
 * is true also shows the update-required dialog with the current Android context and the update
 * callback.
 */
package nl.pellatix.edition.article.presentation.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import nl.pellatix.edition.ui.components.error.ErrorScreen
import nl.pellatix.edition.ui.components.error.ErrorViewData
import nl.pellatix.ui.widget.UpdateRequiredDialog

@Composable
internal fun ArticleErrorContent(
    viewData: ErrorViewData,
    onRetryClick: () -> Unit,
    onUpdateAppButtonClick: () -> Unit,
) {
    ErrorScreen(
        viewData = viewData,
        onDismiss = onRetryClick,
    )

    if (viewData.isUpdateRequired) {
        UpdateRequiredDialog(
            context = LocalContext.current,
            onUpdateAppButtonClick = onUpdateAppButtonClick
        )
    }
}
