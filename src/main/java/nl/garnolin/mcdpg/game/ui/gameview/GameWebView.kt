/*
 * Shows the game page at the config's URL in a full-height Compose WebView, with a Koin-supplied
 * client built from that config. When the view is created, it gets the game settings and an event
 * listener. The listener passes game events to the caller's callbacks or reloads the page. The
 * caller is then told that the game has started.
 */
package nl.garnolin.mcdpg.game.ui.gameview

import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.google.accompanist.web.WebView
import com.google.accompanist.web.WebViewState
import com.google.accompanist.web.rememberWebViewState
import nl.garnolin.mcdpg.amalia.sdk.di.AmaliaKoinContext
import nl.garnolin.mcdpg.amalia.sdk.exception.AmaliaIllegalStateException
import nl.garnolin.mcdpg.game.ui.gameview.data.AmaliaGameConfig
import nl.garnolin.mcdpg.game.ui.gameview.event.GameEvent
import org.koin.core.parameter.parametersOf

@Composable
internal fun GameWebView(
    config: AmaliaGameConfig,
    modifier: Modifier = Modifier,
    callbacks: GameWebViewCallbacks
) {
    val webviewMod = modifier.fillMaxHeight()
    val state: WebViewState = rememberWebViewState(url = config.gameUrl)
    // remember keeps one client across recompositions, and the client is fetched only on first
    // composition; if the Koin application is not started, composition throws.
    val client = remember {
        AmaliaKoinContext.instance.koinApplication?.koin?.get<GameWebViewClient> { parametersOf(config) }
            ?: throw AmaliaIllegalStateException("Can't inject koin instances before AmaliaKoinContext has been started")
    }
    WebView(
        state = state,
        modifier = webviewMod,
        client = client,
        onCreated = { webview ->
            webview.setupGameRequiredConfig()
            webview.setupGameEventListener { gameEvent ->
                when (gameEvent) {
                    GameEvent.Completed -> callbacks.onGameCompleted()
                    is GameEvent.OpenExternalLink -> callbacks.onOpenExternalLink(gameEvent.url)
                    // Refresh is handled inside the view by reloading the page and never reaches
                    // the callbacks.
                    GameEvent.Refresh -> webview.reload()
                    is GameEvent.Share -> callbacks.onShare(gameEvent.text)
                    GameEvent.Unknown -> { /* Ignored */
                    }
                }
            }
            callbacks.onGameStarted()
        },
    )
}
