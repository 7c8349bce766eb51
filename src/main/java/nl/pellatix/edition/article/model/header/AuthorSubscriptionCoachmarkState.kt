/*
 * Says whether the author subscription coachmark is shown, with the view data it needs, or hidden.
 */
package nl.pellatix.edition.article.model.header

import androidx.compose.runtime.Stable
import nl.pellatix.edition.ui.components.widget.coachmark.CoachmarkViewData

@Stable
sealed class AuthorSubscriptionCoachmarkState {
    data class Show(val coachmarkViewData: CoachmarkViewData) : AuthorSubscriptionCoachmarkState()
    data object Hide : AuthorSubscriptionCoachmarkState()
}
