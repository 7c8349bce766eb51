/*
 * Closed set of content blocker navigation targets: subscribe and web-view targets carry a
 * nullable URL, while both singleton objects always carry null.
 */
package nl.pellatix.seduction.ui.contentblocker

sealed class ContentBlockerNavigationState(val url: String?) {
    class SubscribeNavigationState(url: String?): ContentBlockerNavigationState(url)
    object AuthenticateNavigationState: ContentBlockerNavigationState(null)
    object SubscriptionInfoNavigationState: ContentBlockerNavigationState(null)
    class WebViewNavigationState(url: String?): ContentBlockerNavigationState(url)
}
