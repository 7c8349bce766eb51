package nl.pellatix.edition.push.domain.model

/**
 * Whether the user is subscribed to the push category with [Subscribed.id] / [NotSubscribed.id];
 * None when there is no category to subscribe to (GetSubscriptionStateUseCase).
 */
sealed class SubscriptionState {
    data object None : SubscriptionState()
    data class Subscribed(val id: String) : SubscriptionState()
    data class NotSubscribed(val id: String) : SubscriptionState()
}
