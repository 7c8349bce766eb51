/*
 * The three states of the subscription screen; only the error state carries data.
 */
package nl.pellatix.edition.ui.subscription

sealed class SubscriptionViewState {
    object Loading : SubscriptionViewState()
    object Success : SubscriptionViewState()
    data class WebViewError(val error: Throwable) : SubscriptionViewState()
}
