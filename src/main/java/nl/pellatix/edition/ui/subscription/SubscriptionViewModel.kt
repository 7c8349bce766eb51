/*
 * Holds the subscription screen's state as a StateFlow. It starts at Loading, moves to Success
 * when a redirect is reported and to WebViewError when the WebView fails.
 */
package nl.pellatix.edition.ui.subscription

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class SubscriptionViewModel : ViewModel(), SubscriptionWebViewClient.Callback {

    private val _viewState: MutableStateFlow<SubscriptionViewState> =
        MutableStateFlow(SubscriptionViewState.Loading)

    val viewState: StateFlow<SubscriptionViewState> = _viewState.asStateFlow()

    /**
     * The URL is never inspected, so any reported redirect counts as success.
     */
    override fun handleRedirectUrl(url: String) {
        _viewState.value = SubscriptionViewState.Success
    }

    override fun handleError(t: Throwable) {
        _viewState.value = SubscriptionViewState.WebViewError(t)
    }
}
