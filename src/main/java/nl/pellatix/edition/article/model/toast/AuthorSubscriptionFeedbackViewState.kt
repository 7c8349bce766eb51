/*
 * Feedback state after an author subscription change: Subscribed and Unsubscribed each carry snack
 * bar data to show, while None carries nothing.
 */
package nl.pellatix.edition.article.model.toast

import nl.pellatix.edition.ui.components.snackbar.SnackBarViewData

sealed class AuthorSubscriptionFeedbackViewState {
    data class Subscribed(val viewData: SnackBarViewData) : AuthorSubscriptionFeedbackViewState()
    data class Unsubscribed(val viewData: SnackBarViewData) : AuthorSubscriptionFeedbackViewState()
    data object None : AuthorSubscriptionFeedbackViewState() {
        override fun toString() = "None"
    }
}
