package nl.pellatix.edition.embed.webview.ui

import android.view.ViewGroup
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import androidx.hilt.navigation.compose.hiltViewModel

/**
 * An embed's html in a WebView at full width, from the view model's cache. Links tapped in it go to
 * [onHyperLinkClicked]; the page's height updates re-lay it out.
 */
@Composable
internal fun EmbedWebView(
    html: String,
    onHyperLinkClicked: (url: String) -> Unit,
    viewModel: EmbedWebViewViewModel = hiltViewModel(),
) {
    AndroidView(
        modifier = Modifier.fillMaxWidth(),
        factory = { context ->
            lateinit var webView: android.webkit.WebView
            webView = viewModel.getWebView(
                context = context,
                html = html,
                baseUrl = viewModel.extractBaseUrlFromHtml(html),
                backgroundColor = "transparent",
                onHeightChanged = { webView.post { webView.requestLayout() } },
                onHyperLinkClicked = onHyperLinkClicked,
            )
            // A cached WebView may still hang in an earlier composition's layout.
            (webView.parent as? ViewGroup)?.removeView(webView)
            webView
        },
    )
}
