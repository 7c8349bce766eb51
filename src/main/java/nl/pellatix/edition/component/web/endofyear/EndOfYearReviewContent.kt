/*
 * Shows the end-of-year review as one of three states: a centred spinner while loading, an error
 * screen on failure, or a full-size WebView on success. The WebView is created once per URL. It is
 * set up with JavaScript and DOM storage, a JavaScript bridge named AndroidShare that wraps the
 * share handler, and its clients, and only then is the URL loaded. Each link navigation goes to
 * onWebRedirect, whose result decides whether the WebView skips it. On each page start a script
 * adds a navigator.share that forwards shares to the bridge, if the page lacks one.
 */
package nl.pellatix.edition.component.web.endofyear

import android.content.Context
import android.graphics.Bitmap
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import nl.pellatix.edition.ui.components.error.ErrorScreen
import nl.pellatix.edition.ui.components.system.dimensions.Size

@Composable
fun EndOfYearReviewContent(
    viewState: ViewState,
    shareHandler: EndOfYearReviewShareHandler,
    onWebRedirect: (String) -> Boolean,
    modifier: Modifier = Modifier
) {
    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart
    ) {
        when (viewState) {
            ViewState.Loading ->
                LoadingIndicator()

            is ViewState.Success ->
                Box(
                    modifier = Modifier.fillMaxSize(),
                    contentAlignment = Alignment.TopStart
                ) {
                    WebView(viewState.url, shareHandler, onWebRedirect)
                }

            is ViewState.Error ->
                ErrorScreen(viewData = viewState.errorViewData)
        }
    }
}

@Composable
private fun LoadingIndicator(modifier: Modifier = Modifier) {
    Box(
        modifier = modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        val size = Size.X900
        CircularProgressIndicator(
            modifier = Modifier.size(size),
            strokeWidth = Size.X025
        )
    }
}

@Composable
internal fun WebView(
    url: String,
    handler: EndOfYearReviewShareHandler,
    onWebRedirect: (String) -> Boolean,
    modifier: Modifier = Modifier
) {
    val context = LocalContext.current
    val webView = rememberWebView(context, url, handler, onWebRedirect)

    // Keying on the WebView instance makes AndroidView run its factory again when a new URL yields
    // a new WebView; otherwise the factory, which runs once, would keep the old view.
    key(webView) {
        AndroidView(
            factory = { webView },
            modifier = modifier.fillMaxSize()
        )
    }
}

/**
 * Only url is a remember key, so a different context, handler or onWebRedirect passed with the
 * same url is ignored and the first ones stay captured.
 */
@Composable
private fun rememberWebView(
    context: Context,
    url: String,
    handler: EndOfYearReviewShareHandler,
    onWebRedirect: (String) -> Boolean
) = remember(url) {
    WebView(context).apply {
        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        // Settings, bridge and clients all come before loadUrl, so the first page already gets
        // JavaScript, the AndroidShare object and the injected script.
        configureSettings(this)
        setupJavaScriptInterface(this, handler)
        setupClients(this, onWebRedirect)
        loadUrl(url)
    }
}

/**
 * Blocks file and content URL access and appends a space and DpgWebView to the existing user agent
 * string.
 */
private fun configureSettings(webView: WebView) {
    webView.settings.apply {
        javaScriptEnabled = true
        domStorageEnabled = true
        allowFileAccess = false
        allowContentAccess = false
        userAgentString = userAgentString + " DpgWebView"
    }
    webView.overScrollMode = WebView.OVER_SCROLL_IF_CONTENT_SCROLLS
    webView.isVerticalScrollBarEnabled = true
}

private fun setupJavaScriptInterface(
    webView: WebView,
    handler: EndOfYearReviewShareHandler
) {
    val iface = EndOfYearReviewWebShareInterface(handler)
    // The injected script calls AndroidShare.share and AndroidShare.shareWithImage, so this name
    // and the script must change together.
    webView.addJavascriptInterface(iface, "AndroidShare")
}

private fun setupClients(
    webView: WebView,
    onWebRedirect: (String) -> Boolean
) {
    webView.webViewClient = webViewClient(onWebRedirect)
    webView.webChromeClient = WebChromeClient()
}

private fun webViewClient(
    onWebRedirect: (String) -> Boolean
) =
    object : WebViewClient() {
        // True keeps the URL out of this WebView; false lets it load here.
        override fun shouldOverrideUrlLoading(view: WebView?, url: String): Boolean =
            onWebRedirect(url)

        // Runs on each page start so every new document gets the script. If navigator.share is
        // missing, it installs one returning a Promise. With files, it reads only the first file
        // as a data URL and sends the text after the first comma ("data:image/png;base64,AAA"
        // gives "AAA"). It also sends title, text and url (each defaulting to ''), the file name
        // (default 'shared.png') and the type (default 'image/png'). Without files, it calls share
        // with the three strings. canShare then returns true for any data.
        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            // Polyfill navigator.share so web shares are routed through the AndroidShare bridge
            view?.evaluateJavascript(
                //language=JavaScript
                """
                        (function() {
                if (!navigator.share) {
                    navigator.share = function(data) {
                        return new Promise((resolve, reject) => {
                            try {
                                const hasFiles = data && data.files && data.files.length > 0;
                                if (hasFiles) {
                                    const file = data.files[0];
                                    const reader = new FileReader();
                                    reader.onload = function() {
                                        try {
                                            const result = reader.result; // data:*/*;base64,XXXX
                                            const base64 = result.substring(result.indexOf(',') + 1);
                                            AndroidShare.shareWithImage(
                                                data.title || '',
                                                data.text || '',
                                                data.url || '',
                                                file.name || 'shared.png',
                                                file.type || 'image/png',
                                                base64
                                            );
                                            resolve();
                                        } catch (e) {
                                            reject(e);
                                        }
                                    };
                                    reader.onerror = reject;
                                    reader.readAsDataURL(file);
                                } else {
                                    AndroidShare.share(
                                        data.title || '',
                                        data.text || '',
                                        data.url || ''
                                    );
                                    resolve();
                                }
                            } catch(e) {
                                reject(e);
                            }
                        });
                    };
                    navigator.canShare = function(data) {
                        return true;
                    };
                }
            })();""".trimIndent(),
                null
            )
        }
    }
