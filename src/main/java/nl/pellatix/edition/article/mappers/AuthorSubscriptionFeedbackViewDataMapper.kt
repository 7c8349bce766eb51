package nl.pellatix.edition.article.mappers

import nl.pellatix.edition.article.model.toast.AuthorSubscriptionFeedbackViewState
import nl.pellatix.edition.feature.component.toolbar.R
import nl.pellatix.edition.ui.components.snackbar.SnackBarViewData
import nl.pellatix.edition.viewdata.ResourceString

/**
 * Snackbar shown after following an author.
 */
val onSubscribeState: AuthorSubscriptionFeedbackViewState.Subscribed
    get() = AuthorSubscriptionFeedbackViewState.Subscribed(
        SnackBarViewData(message = ResourceString(R.string.Article_toast_followAuthor_description))
    )

/**
 * Counterpart of onSubscribeState, shown after unfollowing.
 */
val onUnsubscribeState: AuthorSubscriptionFeedbackViewState.Unsubscribed
    get() = AuthorSubscriptionFeedbackViewState.Unsubscribed(
        SnackBarViewData(message = ResourceString(R.string.Article_toast_unfollowAuthor_description))
    )
