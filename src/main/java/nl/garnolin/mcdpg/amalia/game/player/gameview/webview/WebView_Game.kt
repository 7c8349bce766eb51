/*
 * Provides WebView extensions that prepare a view to host the game. One enables JavaScript and DOM
 * storage and turns off caching. Another bridges events from the page to the app, and a third
 * posts events from the app to the page. Both bridges get their helpers from the Koin instance in
 * AmaliaKoinContext.
 */
package nl.garnolin.mcdpg.amalia.game.player.gameview.webview

import nl.garnolin.mcdpg.amalia.game.player.gameview.event.model.ReceivableGameEvent
import android.annotation.SuppressLint
import android.webkit.WebSettings
import android.webkit.WebView

import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext
import nl.garnolin.mcdpg.amalia.game.player.gameview.event.JsPgsdkEventsListener
import nl.garnolin.mcdpg.amalia.game.player.gameview.event.model.TransmittableGameEvent

import org.koin.core.parameter.parametersOf

@SuppressLint("SetJavaScriptEnabled")
internal fun WebView.setupGameRequiredConfig() {
    // Keeps the display awake while this view is shown.
    keepScreenOn = true
    settings.apply {
        javaScriptEnabled = true
        domStorageEnabled = true
        cacheMode = WebSettings.LOAD_NO_CACHE
    }
}

internal fun WebView.setupGameEventListener(onEventListener: (ReceivableGameEvent) -> Unit) {
    // The callback is handed over as a Koin parameter, so the listener is built around it.
    val jsEventListener: JsPgsdkEventsListener = AmaliaKoinContext.instance
        .requireKoin("Inject koin instances")
        .get(parameters = { parametersOf(onEventListener) })
    // The page's JavaScript reaches the listener through a global object named PgsdkEventBridge,
    // which becomes visible to the page after its next load.
    addJavascriptInterface(jsEventListener, "PgsdkEventBridge")
}

internal fun WebView.transmitGameEvent(event: TransmittableGameEvent) {
    val jsProvider: GameJavascriptProvider =
        AmaliaKoinContext.instance.requireKoin("Inject koin instances").get()
    val postMessageJs: String = jsProvider.getPostMessageJs(event = event)
    // Runs the script with no result callback, so any returned value is discarded.
    evaluateJavascript(postMessageJs, null)
}
