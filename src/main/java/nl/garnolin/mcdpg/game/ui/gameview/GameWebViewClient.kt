/*
 * Runs the game scripts in the web view on every page load: the postMessage bridge when a page
 * starts loading, and the PGSDK.initGame call when it finishes.
 */
package nl.garnolin.mcdpg.game.ui.gameview

import android.graphics.Bitmap
import android.webkit.WebView
import com.google.accompanist.web.AccompanistWebViewClient

internal class GameWebViewClient(private val jsProvider: GameJavascriptProvider) : AccompanistWebViewClient() {

    override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        // The null callback discards the script's result.
        view?.evaluateJavascript(jsProvider.subscribePostMessage, null)
    }

    override fun onPageFinished(view: WebView, url: String?) {
        super.onPageFinished(view, url)
        view?.evaluateJavascript(jsProvider.startPgsdk, null)
    }
}
