package nl.garnolin.mcdpg.game.ui.gameview.event

import android.webkit.JavascriptInterface
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 *  JavaScript bridge that receives game events and forwards them as [GameEvent]s.
 */
internal class JsPgsdkEventsListener(
    private val gameEventMapper: GameEventMapper,
    private val onGameEvent: (GameEvent) -> Unit,
    mainDispatcher: CoroutineDispatcher,
    private val ioDispatcher: CoroutineDispatcher,
) {
    private val main: CoroutineScope = CoroutineScope(mainDispatcher)

    /**
     *  Called from JavaScript for each event; the payload is parsed on the io dispatcher
     *  and the resulting event is delivered on the main dispatcher.
     */
    @JavascriptInterface
    public fun onPgsdkEvent(data: String): Boolean {
        // JavaScript calls arrive on a WebView background thread; launching here keeps onGameEvent
        // on the main dispatcher.
        main.launch {
            val event = withContext(ioDispatcher) { gameEventMapper.toDomain(data) }
            onGameEvent(event)
        }
        // Returned before parsing or delivery happen, so true means only that the event was
        // queued.
        return true
    }
}
