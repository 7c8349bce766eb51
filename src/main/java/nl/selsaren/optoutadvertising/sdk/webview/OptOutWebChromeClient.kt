/*
 * Passes the text of error-level WebView console messages to doOnError.
 */
package nl.selsaren.optoutadvertising.sdk.webview

import android.webkit.ConsoleMessage
import android.webkit.WebChromeClient

class OptOutWebChromeClient(
    val doOnError: (String) -> Unit,
) : WebChromeClient() {
    override fun onConsoleMessage(consoleMessage: ConsoleMessage?): Boolean {
        if (consoleMessage?.messageLevel() == ConsoleMessage.MessageLevel.ERROR) {
            doOnError(consoleMessage.message())
        }

        // True marks each message as handled, so WebView skips its default logging.
        return true
    }
}
