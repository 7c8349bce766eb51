/*
 * Shows the text-to-speech coachmark as a popup anchored to a given rectangle, with its notch
 * aligned to the top, and passes the close action back to the caller.
 */
package nl.pellatix.edition.article.presentation.ui.header.items

import androidx.compose.runtime.Composable
import androidx.compose.ui.geometry.Rect

import nl.pellatix.edition.ui.components.widget.coachmark.AnchoredCoachmarkPopup
import nl.pellatix.edition.ui.components.widget.coachmark.CoachmarkViewState
import nl.pellatix.edition.ui.components.widget.coachmark.PositionAlignment

@Composable
fun ArticleTextToSpeechCoachMark(
    coachmarkViewState: CoachmarkViewState,
    rect: Rect?,
    onTextToSpeechCoachmarkDismissed: () -> Unit
) {
    // Nothing is drawn unless the state is Content and the anchor bounds are known; a null rect
    // suppresses the popup.
    if (coachmarkViewState is CoachmarkViewState.Content && rect != null) {
        AnchoredCoachmarkPopup(
            coachmarkViewData = coachmarkViewState.viewData,
            notchPositionAlignment = PositionAlignment.Top,
            anchorBounds = rect,
            onCloseClick = onTextToSpeechCoachmarkDismissed,
        )
    }
}
