package nl.pellatix.edition.article.mappers

import nl.pellatix.edition.article.model.toast.AuthorSubscriptionFeedbackViewState
import nl.pellatix.edition.feature.component.toolbar.R
import nl.pellatix.edition.ui.components.snackbar.SnackBarViewData
import nl.pellatix.edition.viewdata.ResourceString

/**
 * Snackbar shown after following an author. The text must fit without truncation.
 */
fun getOnSubscribeState(): AuthorSubscriptionFeedbackViewState.Subscribed {
    return AuthorSubscriptionFeedbackViewState.Subscribed(
        SnackBarViewData(title = ResourceString(R.string.Article_toast_followAuthor_description), mustFit = true)
    )
}

/**
 * Counterpart of getOnSubscribeState, shown after unfollowing.
 */
fun getOnUnsubscribeState(): AuthorSubscriptionFeedbackViewState.Unsubscribed {
    return AuthorSubscriptionFeedbackViewState.Unsubscribed(
        SnackBarViewData(title = ResourceString(R.string.Article_toast_unfollowAuthor_description), mustFit = true)
    )
}
