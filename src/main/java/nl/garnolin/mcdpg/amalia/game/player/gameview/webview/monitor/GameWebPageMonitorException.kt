/*
 * Wraps any monitoring failure together with the web view's current and original URLs and a random
 * id, and logs it once as it is built.
 */
package nl.garnolin.mcdpg.amalia.game.player.gameview.webview.monitor

import android.webkit.WebView
import java.util.UUID
import nl.garnolin.mcdpg.amalia.util.platform.logging.log

data class GameWebPageMonitorException(
    val id: String = UUID.randomUUID().toString(),
    val currentUrl: String,
    val originalUrl: String,
    override val cause: Throwable,
) : Exception(
    "Error monitoring on game loaded on current url: $currentUrl, original url: $originalUrl",
    cause,
) {
    companion object {
        /**
         * A null URL becomes an empty string, and each call logs exactly one entry.
         */
        fun from(webView: WebView, e: Throwable): GameWebPageMonitorException {
            val exception = GameWebPageMonitorException(
                currentUrl = webView.url ?: "",
                originalUrl = webView.originalUrl ?: "",
                cause = e,
            )
            log(exception.message, throwable = exception)
            return exception
        }
    }
}
