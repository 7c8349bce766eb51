/*
 * WebView for dialogs that replaces the parent's client with a plain WebViewClient, so no custom
 * URL handling applies and every link opens inside the view itself.
 */
package nl.pellatix.edition.ui.shared.reactcomponent

import android.content.Context
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

internal class DialogWebView constructor(context: Context, onClose: () -> Unit) : PGWebViewNativeView(context, onClose) {
    init {
        webViewClient = object : WebViewClient() {
            // Let the WebView load every link itself
            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                return false
            }
        }
    }
}
