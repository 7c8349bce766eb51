/*
 * Acts as a shared WebViewClient that logs each loaded resource and reports network and HTTP
 * errors as warnings. It sends link navigations to whatever app handles them instead of loading
 * them in the WebView. It keeps no state, so one instance can serve every WebView.
 */
package be.pellatix.advertising.banner.base

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Log
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient

object LoggableWebViewClient : WebViewClient() {

    override fun onLoadResource(view: WebView, url: String?) {
        log("Loading: $url")
        super.onLoadResource(view, url)
    }

    override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
        super.onReceivedError(view, request, error)
        Log.w(
            LoggableWebViewClient::class.java.simpleName, "onReceivedError: " +
                    "${error.errorCode}: " +
                    "${request.url} " +
                    "${error.description} " +
                    "${request.requestHeaders} " +
                    "${request.method}"
        )
    }

    /**
     * This is the older error callback, which receives only a code and a URL. Unlike the
     * request-based overload, it does not call super.
     */
    override fun onReceivedError(view: WebView, errorCode: Int, description: String, failingUrl: String) {
        Log.w(
            LoggableWebViewClient::class.java.simpleName, "onReceivedError: " +
                    "$errorCode: " +
                    "$failingUrl " +
                    description

        )
    }

    override fun onReceivedHttpError(view: WebView, request: WebResourceRequest, errorResponse: WebResourceResponse) {
        Log.w(
            LoggableWebViewClient::class.java.simpleName, "onReceivedHttpError: " +
                    "${errorResponse.statusCode}: " +
                    "${request.url} " +
                    "${errorResponse.reasonPhrase} " +
                    "${request.requestHeaders} " +
                    request.method
        )
    }

    /**
     * Returning true tells the WebView the URL was handled, so it stays on its current page.
     * Returning false lets the WebView load the URL itself when no app matches.
     */
    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
        // True when some activity on the device can open the intent
        val canHandleIntent = { context: Context, intent: Intent ->
            intent.resolveActivity(context.packageManager) != null
        }
        val context = view.context
        // Any URL becomes a view intent, so http links open in a browser and other schemes open in
        // whichever app claims them.
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))

        return if (canHandleIntent(context, intent)) {
            context.startActivity(intent)
            true
        } else {
            warn("Could not handle intent for: $url")
            false
        }
    }

}
