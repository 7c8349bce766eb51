package nl.pellatix.edition.ui.shared.reactcomponent

import android.annotation.TargetApi
import android.os.Build
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

import com.q42.tolbaaken.Tolbaaken
import com.q42.tolbaaken.TolbaakenLogLevel

import java.net.URI
import java.net.URISyntaxException

class SimpleWebViewClient(private var callbacks: WebViewCallback) : WebViewClient() {
    /**
     * This stays false until the first page finishes. Until then, below API 24, navigations keep
     * the default behaviour.
     */
    private var shouldAllowRedirect = false

    private val domainSpecificJs = mutableMapOf<String, String>()
    /**
     * Add JavaScript that will be evaluated after the page finished loading, and only when the page URL contains [urlContains]
     */
    fun addDomainSpecificJavaScript(urlContains: String, javaScript: String) {
        domainSpecificJs[urlContains] = javaScript
    }

    private fun evaluateAdditionalJs(view: WebView?, url: String?) {
        if (view == null) return
        if (url == null) return
        // Every matching fragment runs, in insertion order. Adding the same fragment again
        // replaces its script.
        domainSpecificJs.forEach { (urlPart, js) ->
            if (url.contains(urlPart)) {
                view.evaluateJavascript(js, null)
            }
        }
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        shouldAllowRedirect = true
        evaluateAdditionalJs(view, url)
        callbacks.onReady.invoke()
    }

    override fun onReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?) {
        super.onReceivedError(view, errorCode, description, failingUrl)
        logErrorIfNeeded(errorCode, description, failingUrl)
    }

    override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
        // A missing error code becomes -1, which is always logged. A missing request yields the
        // text "null".
        logErrorIfNeeded(errorCode = error?.errorCode ?: -1, description = error?.description?.toString(), url = request?.url.toString())
        // Only this overload notifies onError; the legacy one just logs.
        if (request?.isForMainFrame != false) {
            callbacks.onError.invoke()
        }
    }

    private fun logErrorIfNeeded(errorCode: Int, description: String?, url: String?) {
        // Connect and host-lookup failures are not logged.
        if (errorCode !in CONNECTION_ERRORS) {
            Tolbaaken.log(
                tag = null,
                message = { },
                level = TolbaakenLogLevel.Warn,
                throwable = WebResourceException(errorCode, description, url)
            )
        }
    }

    /**
     * Opens requests that are not redirects through [openUrl]; redirects get the default behaviour.
     * @param request The `WebResourceRequest`.
     * @return whether the URL loading was handled.
     */
    @TargetApi(24)
    override fun shouldOverrideUrlLoading(
        webView: WebView?,
        request: WebResourceRequest
    ): Boolean {
        // Non-redirect requests are always reported as handled, so the WebView does not load them
        // itself.
        return if (!request.isRedirect) {
            // The URI constructor throws URISyntaxException for malformed strings.
            try {
                openUrl(URI(request.url.toString()))
            } catch (e: URISyntaxException) {
                callbacks.onOpenUrl.invoke(request.url.toString())
                true
            }
        } else super.shouldOverrideUrlLoading(
            webView,
            request
        )
    }

    /**
     * Below API 24, opens the URL through [openUrl] once a page has finished loading; otherwise the default behaviour applies.
     * @param url The URL to load.
     * @return whether the URL loading was handled.
     */
    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
        // From API 24 on, the request-based overload makes the decision.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            super.shouldOverrideUrlLoading(view, url)
        } else if (shouldAllowRedirect)
            openUrl(URI(url))
        else
            super.shouldOverrideUrlLoading(view, url)
    }

    fun openUrl(url: URI): Boolean {
        callbacks.onOpenUrl.invoke(url.toString())
        return true
    }

    companion object {
        private val CONNECTION_ERRORS = intArrayOf(ERROR_CONNECT, ERROR_HOST_LOOKUP)
    }
}
