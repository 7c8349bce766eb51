package nl.pellatix.edition.ui.paywall

/**
 * Actions from the paywall. The object actions carry no url, and the other actions may also hold
 * null.
 */
sealed class MarketingPositionAction(val url: String?) {
    object Authenticate : MarketingPositionAction(url = null)
    object ShowSubscriptionInfo : MarketingPositionAction(url = null)
    object Dismiss : MarketingPositionAction(url = null)

    /**
     * A link from the article that needs to be handled within the app. Such as navigating to a category page.
     */
    class InAppNavigation(url: String?) : MarketingPositionAction(url)

    /**
     * Points to the preferred subscription. the paywall can link to the preferred subscription itself.
     */
    class Subscribe(subscriptionPageUrl: String?) : MarketingPositionAction(subscriptionPageUrl)

    /**
     * Point to any link the app should open within a web view.
     */
    class ShowWebView(url: String?) : MarketingPositionAction(url)
}
