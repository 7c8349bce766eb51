/*
 * Draws the header content inside a coachmark popup when the coachmark state asks for it, and
 * otherwise draws the content unchanged.
 */
package nl.pellatix.edition.article.presentation.ui.header.items

import androidx.compose.runtime.Composable
import nl.pellatix.edition.article.model.header.AuthorSubscriptionCoachmarkState
import nl.pellatix.edition.ui.components.widget.coachmark.CoachmarkPopup
import nl.pellatix.edition.ui.components.widget.coachmark.PositionAlignment

@Composable
fun ArticleAuthorSubscriptionCoachmark(
    coachmarkState: AuthorSubscriptionCoachmarkState,
    onClose: () -> Unit,
    content: @Composable () -> Unit,
) {
    when (coachmarkState) {
        // Hide shows no popup and never calls onClose, while Show passes its view data to a popup
        // whose notch sits at the top.
        AuthorSubscriptionCoachmarkState.Hide -> content.invoke()
        is AuthorSubscriptionCoachmarkState.Show -> CoachmarkPopup(
            coachmarkViewData = coachmarkState.coachmarkViewData,
            notchPositionAlignment = PositionAlignment.Top,
            onCloseClick = onClose,
            content = content,
        )
    }
}
