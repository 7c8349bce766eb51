package nl.pellatix.edition.article.model.header

/**
 * The push subscription to an article's author as the header shows it: [None] when the author
 * can't be followed, else subscribed or not to the push category [id].
 */
sealed class HeaderAuthorSubscriptionState {
    data object None : HeaderAuthorSubscriptionState()

    data class Subscribed(val id: String) : HeaderAuthorSubscriptionState()

    data class NotSubscribed(val id: String) : HeaderAuthorSubscriptionState()
}
