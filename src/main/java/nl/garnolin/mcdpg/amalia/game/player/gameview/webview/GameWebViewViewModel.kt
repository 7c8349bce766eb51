/*
 * Holds the game page's loading or error status as Compose-observable state and forwards web view
 * lifecycle and game SDK event traffic to GameWebPageMonitor. Callers report view creation first
 * and then page load. An error from the monitor always reaches the caller's onError, but it
 * changes the state only when its cause is a timeout.
 */
package nl.garnolin.mcdpg.amalia.game.player.gameview.webview

import android.webkit.WebView

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch

import nl.garnolin.mcdpg.amalia.game.player.data.model.AmaliaGameConfig
import nl.garnolin.mcdpg.amalia.game.player.gameview.event.model.ReceivableGameEvent
import nl.garnolin.mcdpg.amalia.game.player.gameview.event.model.TransmittableGameEvent
import nl.garnolin.mcdpg.amalia.game.player.gameview.webview.monitor.GameWebPageMonitor
import nl.garnolin.mcdpg.amalia.game.player.gameview.webview.monitor.GameWebPageMonitorException
import nl.garnolin.mcdpg.amalia.game.player.gameview.webview.monitor.GameWebPageTimeoutException

class GameWebViewViewModel(
    private val config: AmaliaGameConfig,
    private val gameWebPageMonitor: GameWebPageMonitor,
    private val mainDispatcher: CoroutineDispatcher,
) : ViewModel() {

    /**
     * Starts as loading. Compose readers are notified on each assignment below.
     */
    var state: ViewState by mutableStateOf(ViewState.Ready(isLoadingGame = true))

    fun onGameWebViewCreated(
        webView: WebView,
        onError: (GameWebPageMonitorException) -> Unit,
    ) {
        gameWebPageMonitor.monitorOnGameWebViewCreated(
            config = config,
            webView = webView,
            coroutineScope = viewModelScope,
        ) { error: GameWebPageMonitorException ->
            if (error.cause is GameWebPageTimeoutException) {
                state = ViewState.Error(errorCode = error.id)
            }
            onError(error)
        }
        state = ViewState.Ready(isLoadingGame = true)
    }

    fun onGameWebPageLoaded(
        webView: WebView,
        onError: (GameWebPageMonitorException) -> Unit,
    ) {
        // Runs the load check in viewModelScope on mainDispatcher, so it is cancelled together
        // with the ViewModel; the state change below does not wait for it.
        viewModelScope.launch(mainDispatcher) {
            gameWebPageMonitor.monitorOnGameWebPageLoaded(
                monitorSettings = config.monitorSettings,
                webView = webView,
                onError = onError,
            )
        }
        state = ViewState.Ready(isLoadingGame = false)
    }

    fun onPgsdkEventSent(event: TransmittableGameEvent) {
        // The monitor receives the event's toString form, not the event object.
        gameWebPageMonitor.monitorPgsdkEventSent(
            event = event.toString(),
        )
    }

    fun onPgsdkEventReceived(event: ReceivableGameEvent) {
        gameWebPageMonitor.monitorPgsdkEventReceived(
            event = event.toString(),
        )
    }

    /**
     * Only resets the state to loading; it does not touch the web view or the monitor.
     */
    fun onRetry() {
        state = ViewState.Ready(isLoadingGame = true)
    }

    sealed interface ViewState {
        data class Ready(val isLoadingGame: Boolean) : ViewState
        data class Error(val errorCode: String) : ViewState
    }
}
