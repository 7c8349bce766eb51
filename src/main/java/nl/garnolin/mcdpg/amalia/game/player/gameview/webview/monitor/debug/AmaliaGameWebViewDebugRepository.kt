/*
 * Keeps the current debug state of a game web view in one state flow that starts as Loading, which
 * observers read through the read-only data view. initConfig must run first, because every other
 * update goes through updateReadyData, and that does nothing while the state is Loading. Each
 * update builds a new Ready copy, so collectors see a fresh value for each change.
 */
package nl.garnolin.mcdpg.amalia.game.player.gameview.webview.monitor.debug

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

import nl.garnolin.mcdpg.amalia.game.player.data.model.AmaliaGameConfig

/**
 * This repository stores the information from the current debug data of the game
 *
 * [AmaliaGameWebViewDebugData] is wrapped in [AmaliaGameWebViewDebugState]
 */
class AmaliaGameWebViewDebugRepository {
    private val mutableData =
        MutableStateFlow<AmaliaGameWebViewDebugState>(AmaliaGameWebViewDebugState.Loading)
    val data: StateFlow<AmaliaGameWebViewDebugState> = mutableData

    /**
     * Replaces the whole state, so calling it again drops the earlier web view state and any
     * recorded events.
     */
    fun initConfig(config: AmaliaGameConfig) {
        mutableData.value =
            AmaliaGameWebViewDebugState.Ready(AmaliaGameWebViewDebugData(config))
    }

    fun updateWebViewState(state: AmaliaGameWebViewDebugData.WebViewState.Ready) {
        updateReadyData { data ->
            data.copy(
                webViewState = state
            )
        }
    }

    fun addPgsdkEventSent(event: String) {
        updateReadyData { data ->
            data.copy(
                pgsdkEvents = data.pgsdkEvents.copy(
                    sentEvents = data.pgsdkEvents.sentEvents + event
                )
            )
        }
    }

    fun addPgsdkEventReceived(event: String) {
        updateReadyData { data ->
            data.copy(
                pgsdkEvents = data.pgsdkEvents.copy(
                    receivedEvents = data.pgsdkEvents.receivedEvents + event
                )
            )
        }
    }

    fun updateReadyData(function: (AmaliaGameWebViewDebugData) -> AmaliaGameWebViewDebugData) {
        // Updates made before initConfig are silently dropped here.
        val data = data.value as? AmaliaGameWebViewDebugState.Ready ?: return
        mutableData.value = data.copy(
            data = function(data.data)
        )
    }
}
