package nl.pellatix.edition.embed.webview.utils

import android.webkit.JavascriptInterface

/**
 * Used to signal that the webview is fully loaded.
 */
class EmbedWebViewFullyLoadedJSInterface(
    private var updateHeight: () -> Unit,
) {
    @JavascriptInterface
    fun notifyHeightUpdated() {
        // JavaScript calls this on a WebView background thread, not the main thread.
        updateHeight.invoke()
    }
}
