package nl.garnolin.mcdpg.amalia.game.player.gameview.webview.statewebview

import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import nl.garnolin.mcdpg.amalia.common.compose.koin.AmaliaKoinScopeProvider
import org.koin.androidx.compose.koinViewModel

/**
 * Converts a boolean indicating if a constraint has a fixed result into a value that
 * can be used by a [ViewGroup.LayoutParams].
 */
fun getLayoutParam(hasFixedConstraint: Boolean) = when (hasFixedConstraint) {
    true -> ViewGroup.LayoutParams.MATCH_PARENT
    false -> ViewGroup.LayoutParams.WRAP_CONTENT
}

/**
 * Represents a webview that can load a [url].
 *
 * In this widget you'll find:
 *  * [AndroidView] which is used to show an Android View in Compose.
 *  * [WebView] itself that doesn't handle url changes.
 *
 * @param sessionId the current user's session id which is used as an id to identify this [WebView]
 * @param url the url to load inside the webview
 * @param onCreate a callback that is called when a [WebView] is created
 * @param onUpdate a callback that is called when a [WebView] is updated
 * @param model the [SimpleStateWebViewViewModel]
 */
@Composable
fun SimpleStateWebView(
    sessionId: String,
    url: String,
    onCreate: (WebView) -> Unit,
    onUpdate: (WebView) -> Unit,
    modifier: Modifier = Modifier,
    model: SimpleStateWebViewViewModel = koinViewModel(key = sessionId, scope = AmaliaKoinScopeProvider.get())
) {
    // Reruns only when url changes; update below also calls loadUrl.
    LaunchedEffect(key1 = url) {
        model.loadUrl(url)
    }

    BoxWithConstraints(
        modifier = modifier
    ) {

        AndroidView(
            factory = {
                model.webView ?: WebView(it).apply {
                    // A WebView kept by the view model skips this block, so its settings and
                    // onCreate are not applied again. Storing it first lets later compositions
                    // with the same sessionId find and reuse it.
                    model.webView = this
                    clipToOutline = true
                    setLayerType(View.LAYER_TYPE_HARDWARE, null)
                    // Each side fills the box only when its constraint is fixed, e.g. min and max
                    // width both 300px. Otherwise that side wraps its content.
                    layoutParams = ViewGroup.LayoutParams(
                        getLayoutParam(constraints.hasFixedWidth),
                        getLayoutParam(constraints.hasFixedHeight)
                    )
                    onCreate(this)
                }
            },
            update = { webView: WebView ->
                model.webView = webView

                model.loadUrl(url)
                onUpdate(webView)
            })
    }
}
