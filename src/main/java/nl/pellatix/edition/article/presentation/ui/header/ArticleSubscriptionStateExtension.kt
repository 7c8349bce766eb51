/*
 * Maps an author's subscription state to the bell icon and its accessibility label shown in the
 * header. The None state yields null from both, so callers get no icon and no description.
 */
package nl.pellatix.edition.article.presentation.ui.header

import nl.pellatix.edition.article.model.header.HeaderAuthorSubscriptionState
import nl.pellatix.edition.feature.article.R
import nl.pellatix.edition.viewdata.ResourceString

/**
 * These when expressions have no else branch, so a new HeaderAuthorSubscriptionState fails to
 * compile until both mappings handle it.
 */
val HeaderAuthorSubscriptionState.icon: Int?
    get() = when (this) {
        is HeaderAuthorSubscriptionState.NotSubscribed -> R.drawable.ic_notification_bell_empty
        HeaderAuthorSubscriptionState.None -> null
        is HeaderAuthorSubscriptionState.Subscribed -> R.drawable.ic_notification_bell_filled
    }

val HeaderAuthorSubscriptionState.iconContentDescription: ResourceString?
    get() = when (this) {
        is HeaderAuthorSubscriptionState.NotSubscribed -> ResourceString(
            R.string.Article_followableAuthorIcon_accessibility_notification_off,
        )
        HeaderAuthorSubscriptionState.None -> null
        is HeaderAuthorSubscriptionState.Subscribed -> ResourceString(
            R.string.Article_followableAuthorIcon_accessibility_notification_on,
        )
    }
