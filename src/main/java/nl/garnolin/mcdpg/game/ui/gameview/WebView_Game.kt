/*
 * Extensions that prepare an Android WebView for a game page. One turns on JavaScript and DOM
 * storage. The other registers a Koin-built listener as a JavaScript bridge that forwards game
 * events to a callback.
 */
package nl.garnolin.mcdpg.game.ui.gameview

import android.webkit.WebView
import nl.garnolin.mcdpg.amalia.sdk.di.AmaliaKoinContext
import nl.garnolin.mcdpg.amalia.sdk.exception.AmaliaIllegalStateException
import nl.garnolin.mcdpg.game.ui.gameview.event.GameEvent
import nl.garnolin.mcdpg.game.ui.gameview.event.JsPgsdkEventsListener
import org.koin.core.parameter.parametersOf

public fun WebView.setupGameRequiredConfig() {
    settings.domStorageEnabled = true
    settings.javaScriptEnabled = true
}

/**
 * Call after setupGameRequiredConfig: the bridge is reached from page JavaScript, which that
 * method enables.
 */
public fun WebView.setupGameEventListener(onEventListener: (GameEvent) -> Unit) {
    val jsListener = AmaliaKoinContext.instance.koinApplication?.koin?.get<JsPgsdkEventsListener> {
        parametersOf(onEventListener)
    } ?: throw AmaliaIllegalStateException("Can't inject koin instances before AmaliaKoinContext has been started")
    // Bridge through which the game page reports its events
    addJavascriptInterface(
        jsListener,
        "PgsdkEventBridge",
    )
}
