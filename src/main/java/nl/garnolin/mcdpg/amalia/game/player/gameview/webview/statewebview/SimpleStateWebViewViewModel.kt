package nl.garnolin.mcdpg.amalia.game.player.gameview.webview.statewebview

import android.webkit.WebView
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel

class SimpleStateWebViewViewModel : ViewModel() {

    /**
     * Backed by Compose state, so composables reading webView update when it is set or cleared.
     */
    private val webViewState: MutableState<WebView?> = mutableStateOf<WebView?>(null)
    var webView: WebView?
        get() = webViewState.value
        set(webView) {
            webViewState.value = webView
        }
    var loadedUrl: String? = null

    fun loadUrl(url: String) {
        // Repeated calls with the same URL return early, so the page is not reloaded. A call
        // before the web view exists loads nothing and records nothing, so the next call loads it.
        if (url == loadedUrl) {
            return
        }

        webView?.loadUrl(url) ?: return

        loadedUrl = url
    }

    override fun onCleared() {
        super.onCleared()

        webView?.destroy()
        webView = null
    }
}
