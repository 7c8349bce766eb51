/*
 * Builds the Chrome client and the view client for the game WebView, and injects the bridge script
 * from GameJavascriptProvider on each page load. The debug flag is read once from the SDK settings
 * and decides whether either client logs.
 */
package nl.garnolin.mcdpg.amalia.game.player.gameview.webview

import android.graphics.Bitmap
import android.webkit.ConsoleMessage
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient

import nl.garnolin.mcdpg.amalia.sdk.AmaliaSdkSettings
import nl.garnolin.mcdpg.amalia.util.platform.logging.log

internal class GameWebViewClientProvider(
    sdkSettings: AmaliaSdkSettings,
    private val jsProvider: GameJavascriptProvider
) {

    private val isDebugMode = sdkSettings.debug

    val webChromeClient: WebChromeClient = object : WebChromeClient() {

        // Console messages are logged only in debug mode. The superclass result is returned either
        // way.
        override fun onConsoleMessage(message: ConsoleMessage?): Boolean {
            if (isDebugMode) log("[AmaliaGameWebView]", message?.message())
            return super.onConsoleMessage(message)
        }
    }

    fun getWebViewClient(onPageLoadFinished: (WebView) -> Unit): WebViewClient =
        object : WebViewClient() {

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                if (isDebugMode) log("[AmaliaGameWebView!]", "ON PAGE STARTED")
                // Runs on every page start so the page's calls to
                // window.ReactNativeWebView.postMessage reach PgsdkEventBridge. The null callback
                // means the script's result is ignored.
                view?.evaluateJavascript(jsProvider.subscribePostMessage, null)
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                if (isDebugMode) log("[AmaliaGameWebView!]", "ON PAGE FINISHED")
                // The caller's callback runs only when the WebView is not null.
                view?.also(onPageLoadFinished)
            }
        }
}
