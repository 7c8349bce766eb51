/*
 * Routes WebView events to the given callbacks: page start to doOnPageLoad, page finish to
 * doOnPageFinish, and each URL navigation to onContentClicked instead of loading it. Requests
 * under /assets/ are served from the app's bundled assets.
 */
package nl.selsaren.optoutadvertising.sdk.webview

import android.content.Context
import android.graphics.Bitmap
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.webkit.WebViewAssetLoader

class OptOutWebViewClient(
    context: Context,
    val doOnPageFinish: () -> Unit,
    val onContentClicked: (String) -> Unit,
    val doOnPageLoad: () -> Unit,
) : WebViewClient() {
    /**
     * Matches only paths starting with /assets/, on the loader's default domain.
     */
    private val webViewAssetLoader =
        WebViewAssetLoader.Builder()
            .addPathHandler("/assets/", WebViewAssetLoader.AssetsPathHandler(context))
            .build()

    override fun shouldOverrideUrlLoading(
        view: WebView,
        request: WebResourceRequest,
    ): Boolean {
        onContentClicked(request.url.toString())
        // True cancels the WebView's own navigation.
        return true
    }

    override fun onPageStarted(
        view: WebView?,
        url: String?,
        favicon: Bitmap?,
    ) {
        super.onPageStarted(view, url, favicon)
        doOnPageLoad()
    }

    override fun onPageFinished(
        view: WebView?,
        url: String?,
    ) {
        super.onPageFinished(view, url)
        doOnPageFinish()
    }

    override fun shouldInterceptRequest(
        view: WebView?,
        request: WebResourceRequest,
    ): WebResourceResponse? {
        val response = webViewAssetLoader.shouldInterceptRequest(request.url)

        // Files ending in js get a JavaScript MIME type; a null response lets WebView load the
        // request itself.
        if (request.url.toString().endsWith("js") && response != null) {
            response.mimeType = "text/javascript"
        }

        return response
    }
}
