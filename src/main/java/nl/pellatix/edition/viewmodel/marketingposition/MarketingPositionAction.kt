package nl.pellatix.edition.viewmodel.marketingposition

/**
 * The object actions always carry a null url. The class actions pass theirs through, and it may
 * itself be null.
 */
sealed class MarketingPositionAction(val url: String? = null) {
    // Specific actions
    object Authenticate : MarketingPositionAction()
    object ShowSubscriptionInfo : MarketingPositionAction()
    object Dismiss : MarketingPositionAction()

    // In-app navigation to the url.
    class InAppNavigation(url: String?) : MarketingPositionAction(url)

    // Starting subscription flow with a url.
    class Subscribe(subscriptionPageUrl: String?) : MarketingPositionAction(subscriptionPageUrl)

    // Opens a WebView using the url.
    class ShowWebView(url: String?) : MarketingPositionAction(url)
}
