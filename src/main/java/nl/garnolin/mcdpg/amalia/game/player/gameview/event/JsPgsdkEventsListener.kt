/*
 * Accepts game events that a web page pushes through a JavaScript bridge, decodes each payload on
 * the IO dispatcher and passes the result to the callback on the main dispatcher.
 */
package nl.garnolin.mcdpg.amalia.game.player.gameview.event

import android.webkit.JavascriptInterface
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import nl.garnolin.mcdpg.amalia.game.player.gameview.event.model.ReceivableGameEvent

/**
 * Listener for game events, expects only a single object to bind because of how JavaScriptInterface works
 */
internal class JsPgsdkEventsListener(
    private val onReceiveGameEvent: (event: ReceivableGameEvent) -> Unit,
    private val receivableGameEventMapper: ReceivableGameEventMapper,
    mainDispatcher: CoroutineDispatcher,
    private val ioDispatcher: CoroutineDispatcher,
) {
    /**
     * Each incoming payload is decoded and delivered in a coroutine launched on this scope.
     */
    private val main = CoroutineScope(mainDispatcher)

    @JavascriptInterface
    fun onPgsdkEvent(data: String): Boolean {
        main.launch {
            val event =
                withContext(ioDispatcher) {
                    receivableGameEventMapper.toReceivableGameEvent(data)
                }
            onReceiveGameEvent(event)
        }
        // Returns true once the work is queued, before decoding runs, so the page gets no signal
        // about whether its payload parsed.
        return true
    }
}
