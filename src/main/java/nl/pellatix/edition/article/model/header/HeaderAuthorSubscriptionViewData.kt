/*
 * Bundles the author subscription data for an article header: an optional author name, the
 * subscription and coachmark states, and padding flags for author and date-time content.
 */
package nl.pellatix.edition.article.model.header

import nl.pellatix.edition.ui.components.system.StyleableViewDataString

data class HeaderAuthorSubscriptionViewData(
    val authorName: StyleableViewDataString?,
    val subscriptionState : HeaderAuthorSubscriptionState,
    val authorSubscriptionCoachmarkState: AuthorSubscriptionCoachmarkState,
    val shouldAddPaddingForAuthor: Boolean,
    val shouldAddPaddingForDateTimeContent: Boolean,
)
