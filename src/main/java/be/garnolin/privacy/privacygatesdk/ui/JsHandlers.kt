package be.garnolin.privacy.privacygatesdk.ui

import android.os.Handler
import android.os.Looper
import android.util.Log
import android.webkit.JavascriptInterface
import org.json.JSONObject

/*
 * The bridges the privacy gate page calls (window.androidPg...Handler). The page calls them on a
 * WebView thread; each hands its callback to the main thread.
 */

private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

/** The page closed: the user made a choice or dismissed the gate. */
internal class PgCloseJsHandler(private val onClose: () -> Unit) {
    @JavascriptInterface
    fun postMessage(message: String?) {
        mainHandler.post { onClose() }
    }
}

/** The page is shown to the user. */
internal class PgShownJsHandler(private val onShown: () -> Unit) {
    @JavascriptInterface
    fun postMessage(message: String?) {
        mainHandler.post { onShown() }
    }
}

/** The page wants an analytics event tracked: a JSON object with "eventName" and "data". */
internal class PgAnalyticsHandler(private val onEvent: (eventName: String, data: Map<String, String>) -> Unit) {
    @JavascriptInterface
    fun postMessage(message: String?) {
        val json = message?.let { runCatching { JSONObject(it) }.getOrNull() } ?: return
        val eventName = json.optString("eventName").takeIf { it.isNotEmpty() } ?: return
        val data = json.optJSONObject("data")?.let { body ->
            body.keys().asSequence().associateWith { body.optString(it) }
        } ?: emptyMap()
        mainHandler.post { onEvent(eventName, data) }
    }
}

/** The user asked to sign in from the page. */
internal class PgLoginJsHandler(private val onLogin: () -> Unit) {
    @JavascriptInterface
    fun postMessage(message: String?) {
        mainHandler.post { onLogin() }
    }
}

internal fun String.logToDebug() {
    Log.d("PRIVACY_GATE_SDK", this)
}
