/*
 * Hosts a WebView inside Compose through AndroidView. The factory runs once to create the view,
 * turn on JavaScript and DOM storage, set zoomable wide-viewport rendering, register the message
 * receiver under the name MijnOmgevingMessageReceiver, and load the URL with the extra headers.
 * The update block is empty, so later changes to url, headers or callbacks never reach the
 * existing view.
 */
package nl.pellatix.edition.component.web.ui

import android.view.KeyEvent
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import com.q42.tolbaaken.Tolbaaken

@Composable
fun InjectWebView(
    modifier: Modifier = Modifier,
    url: String,
    webViewClient: WebViewClient,
    extraHeaders: Map<String, String>,
    logout: () -> Unit
) {

    AndroidView(factory = { context ->
        WebView(context).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )

            settings.apply {
                javaScriptEnabled = true
                domStorageEnabled = true

                loadWithOverviewMode = true
                useWideViewPort = true
                displayZoomControls = false
                builtInZoomControls = true
                setSupportZoom(true)
                defaultTextEncodingName = "utf-8"
            }
            addJavascriptInterface(
                MyEnvironmentActionMessageReceiverJSInterface(logout),
                "MijnOmgevingMessageReceiver"
            )
            this.webViewClient = webViewClient
            // Consumes only the release of the back key while history exists, going back one page;
            // the press, other keys, and back with no history return false and pass on.
            setOnKeyListener { _, keyCode, event ->
                if ((keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) &&
                    canGoBack()
                ) {
                    goBack()
                    return@setOnKeyListener true
                }
                return@setOnKeyListener false
            }
            Tolbaaken.log("WV: loadUrl($url)")
            loadUrl(url, extraHeaders)
        }
    }, modifier = modifier, update = {})
}
