/*
 * Builds WebViews that show an embed's html fragment inside a fixed wrapper page, and reuses them
 * when the same html is asked for again. extractBaseUrlFromHtml takes a scheme-and-host base url
 * from the first iframe src, which a caller can pass to getWebView. getWebView either returns a
 * cached WebView or builds, configures, caches and loads a new one. The cache holds weak
 * references only and is emptied when the ViewModel is cleared. The page's onload script reports
 * height through the "app" JavaScript interface, and navigations the client is asked about go to
 * onHyperLinkClicked.
 */
package nl.pellatix.edition.embed.webview.ui

import android.content.Context
import android.net.Uri
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import androidx.lifecycle.ViewModel
import androidx.webkit.WebViewClientCompat
import com.q42.tolbaaken.Tolbaaken
import com.q42.tolbaaken.TolbaakenLogLevel
import dagger.hilt.android.lifecycle.HiltViewModel
import java.lang.ref.WeakReference
import javax.inject.Inject
import javax.inject.Named
import nl.pellatix.edition.embed.webview.utils.EmbedWebViewFullyLoadedJSInterface
import okhttp3.HttpUrl

@HiltViewModel
internal class EmbedWebViewViewModel @Inject constructor(
    @Named("bff_services") private val bffBaseUrl: HttpUrl,
) : ViewModel() {

    /* WebViews are kept in memory, keyed by the hashCode of their html,
     * so a WebView is only created and loaded once for the same content.
     */
    private val webViewCache: HashMap<Int, WeakReference<WebView>> = HashMap()
    /**
     * Returns the scheme and host of the first double-quoted iframe src, or null when there is no
     * iframe or the src has no host.
     */
    fun extractBaseUrlFromHtml(html: String): String? {
        return try {
            // The lazy quantifiers stop at the first src attribute, and since "." does not match
            // line breaks, "<iframe" and its src must sit on one line to match.
            val regex = Regex("<iframe.*?src=\"(.*?)\"")
            val matchResult = regex.find(html)
            val src = matchResult?.groups?.get(1)?.value
            src?.let { encodedUrl ->
                val uri = Uri.parse(encodedUrl)
                // A protocol-relative src has no scheme, so it gets "https" together with its
                // host.
                val scheme = uri.scheme ?: "https"
                val host = uri.host
                // A relative src has no host, so the result is null and getWebView falls back to
                // the BFF url.
                val baseUrl = host?.let { "$scheme://$it" }
                Tolbaaken.log(
                    message = "EMBEDS_PART_2: src(" + encodedUrl + "), \n" +
                        "base_url(\"" + baseUrl + "\")",
                    level = TolbaakenLogLevel.Debug,
                )
                baseUrl
            }
        } catch (exception: NullPointerException) {
            null
        }
    }

    fun getWebView(
        context: Context,
        html: String,
        baseUrl: String?,
        backgroundColor: String,
        onHeightChanged: () -> Unit,
        onHyperLinkClicked: (url: String) -> Unit,
    ): WebView {
        val safeBaseUrl = baseUrl ?: bffBaseUrl.toUrl().toString() // Fall back to the BFF base url when no base url is given.

        // Two different html strings with the same hash share one slot, and the latest WebView
        // built for that hash replaces the entry.
        val hashCode = html.hashCode()
        // The cache is keyed only on the html hash. A cached WebView is only reused when it has no
        // parent and was built with the same context; its callbacks are replaced with the new ones.
        webViewCache[hashCode]?.get()?.takeIf { it.parent == null && it.context === context }?.let { cached ->
            cached.webViewClient = EmbedWebViewClient(onNavigateToUrl = onHyperLinkClicked)
            // Registering under "app" again replaces the earlier interface object. The page is not
            // reloaded on reuse.
            cached.addJavascriptInterface(EmbedWebViewFullyLoadedJSInterface(onHeightChanged), "app")
            return cached
        }

        /* 1. We create a new WebView.
         * 2. We add it to the cache.
         * 3. We actually load the html.
         */
        val webView = WebView(context)
        webView.updateDarkMode()
        webView.settings.apply {
            // JavaScript must be on so the wrapper's onload script and the embed's own scripts can
            // run.
            javaScriptEnabled = true
            domStorageEnabled = true
            databaseEnabled = true
        }

        webView.webViewClient = EmbedWebViewClient(
            onNavigateToUrl = onHyperLinkClicked,
        )
        webView.webChromeClient = WebChromeClient()
        // The name "app" must match the global the wrapper script calls,
        // app.notifyHeightUpdated().
        webView.addJavascriptInterface(EmbedWebViewFullyLoadedJSInterface(onHeightChanged), "app")
        // The entry is stored before loading. Because it is weak, the WebView can be collected
        // once no view holds it, and get() then yields null and forces a rebuild.
        webViewCache[hashCode] = WeakReference(webView)

        webView.loadHtml(html, safeBaseUrl, backgroundColor)

        return webView
    }

    /**
     * Only drops the references; the WebViews themselves are not destroyed here.
     */
    fun clearWebViewCache() {
        webViewCache.clear()
    }

    override fun onCleared() {
        super.onCleared()
        clearWebViewCache()
    }

    /**
     * Wraps the fragment in a page with a locked viewport, and hides body overflow so content is
     * sized to the width without scrolling inside the WebView. backgroundColor is inserted
     * verbatim as a CSS value, and html is inserted unescaped into the body. The null arguments
     * leave mime type, encoding and history url to WebView defaults.
     */
    private fun WebView.loadHtml(html: String?, baseUrl: String, backgroundColor: String) {
        loadDataWithBaseURL(
            baseUrl,
            """
            <!DOCTYPE html>
            <head>
            <meta name="viewport" content="width=device-width, initial-scale=1.0, maximum-scale=1.0, user-scalable=no" />
            <style type="text/css">
                :root {
                    background-color: $backgroundColor;
                }
                body {
                    margin: 0;
                    height: 100%;
                    overflow: hidden
                }
                img, video {
                    max-width: 100%;
                    max-height: 100%;
                }
                iframe {
                    width: 100%;
                    max-width: 100% !important;
                }
                div, p, span, a {
                    max-width: 100%;
                    max-height: 100%;
                }
            </style>
            <script type="text/javascript">
                function sendHeight() {
                    app.notifyHeightUpdated();
                }
                window.onload = sendHeight;
            </script>
             </head>
            <html>
                <body>
                    $html
                </body>
            </html>
            """,
            null,
            null,
            null,
        )
    }

    private class EmbedWebViewClient(
        private val onNavigateToUrl: (url: String) -> Unit,
    ) : WebViewClientCompat() {

        /**
         * Returning true keeps the WebView from loading the url itself, so the host app decides
         * where it opens.
         */
        override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
            onNavigateToUrl.invoke(request.url.toString())
            return true
        }
    }
}
