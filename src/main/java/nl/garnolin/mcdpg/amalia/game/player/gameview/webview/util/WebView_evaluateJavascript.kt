package nl.garnolin.mcdpg.amalia.game.player.gameview.webview.util

import android.webkit.ValueCallback
import android.webkit.WebView
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * Suspend function that calls [WebView.evaluateJavascript] and returns the result.
 * Resumes the coroutine once the value callback is received. If there is no callback this will hang!
 *
 * @param script JavaScript to execute.
 *
 * @return returns the result of the javascript that was executed.
 */
suspend fun WebView.evaluateJavascriptSuspend(script: String): String {
    // This wait cannot be cancelled, so the caller waits until the callback fires. Call it on the
    // WebView's thread, as evaluateJavascript requires.
    return suspendCoroutine { continuation ->
        this.evaluateJavascript(script, ValueCallback<String> { continuation.resume(it.orEmpty()) })
    }
}
