package nl.pellatix.edition.component.web.endofyear

import android.webkit.JavascriptInterface

/**
 * Page script calls these methods on a WebView background thread, not the main thread. Any
 * argument may arrive null and is passed on unchanged.
 */
class EndOfYearReviewWebShareInterface(private val shareHandler: EndOfYearReviewShareHandler) {

    /**
     * Allows to invoke a web share action by calling share(title, text, url) from javascript inside a webview
     */
    @JavascriptInterface
    fun share(
        title: String?,
        text: String?,
        url: String?,
    ) {
        shareHandler.shareText(title, text, url)
    }

    /**
     * Allows to invoke a web share action by calling
     * shareWithImage(title, text, url, imageUrl, matchingTitle, matchingText) from javascript inside a webview
     */
    @JavascriptInterface
    fun shareWithImage(
        title: String?,
        text: String?,
        url: String?,
        imageUrl: String?,
        matchingTitle: String?,
        matchingText: String?
    ) {
        shareHandler.shareWithImage(title, text, url, imageUrl, matchingTitle, matchingText)
    }
}
