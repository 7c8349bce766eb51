package nl.pellatix.edition.domain.analytics.cim

import android.webkit.WebView

/**
 * The CIM tracker's settings for the app's web views (written from its callers, the React web view
 * components): the page's CIM (Gemius) script keeps its data in the web view's DOM storage.
 */
object CimTrackerConfig {
    fun configureWebView(webView: WebView) {
        webView.settings.domStorageEnabled = true
    }
}
