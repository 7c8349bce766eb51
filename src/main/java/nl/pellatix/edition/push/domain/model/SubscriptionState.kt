package nl.pellatix.edition.push.domain.model

/**
 * Whether the user gets pushes of a category (an author's, for instance): [None] when there is no
 * category to follow, else subscribed or not to category [id].
 */
sealed class SubscriptionState {
    data object None : SubscriptionState()

    data class Subscribed(val id: String) : SubscriptionState()

    data class NotSubscribed(val id: String) : SubscriptionState()
}
