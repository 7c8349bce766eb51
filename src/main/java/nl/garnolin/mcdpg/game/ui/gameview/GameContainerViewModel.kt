/*
 * Turns game lifecycle calls into status reports to the repository and tracking events, and
 * exposes completion as Compose state. onGameStarted reports Started, tracks play and start, and
 * begins the heartbeat. onGameCompleted sets isCompleted, reports Completed and tracks the end.
 * onCleared stops the heartbeat so it does not outlive the ViewModel. Shares are only tracked and
 * are never reported.
 */
package nl.garnolin.mcdpg.game.ui.gameview

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import nl.garnolin.mcdpg.amalia.sdk.ext.log
import nl.garnolin.mcdpg.amalia.sdk.result.AmaliaResult
import nl.garnolin.mcdpg.game.data.domain.AmaliaGameRepository
import nl.garnolin.mcdpg.game.data.domain.model.AmaliaInGameStatus
import nl.garnolin.mcdpg.game.ui.gameview.data.AmaliaGameConfig

internal class GameContainerViewModel(
    config: AmaliaGameConfig,
    private val repository: AmaliaGameRepository,
    private val tracker: GameTracker,
    private val ioDispatcher: CoroutineDispatcher,
    private val mainDispatcher: CoroutineDispatcher,
) : ViewModel() {

    // config
    private val gameId: String = config.gameId
    /**
     * When false, dispatchEvent returns at once, so no status reaches the repository, but the
     * tracker calls still run.
     */
    private val isReportEventsEnabled: Boolean = config.isReportEventsEnabled

    // state
    var isCompleted: Boolean by mutableStateOf(false)
        private set

    fun onGameStarted() {
        dispatchEvent(AmaliaInGameStatus.Started)

        tracker.trackGamePlay()
        tracker.trackGameStarted()
        tracker.startTrackGameHeartbeat()
    }

    fun onGameCompleted() {
        isCompleted = true

        dispatchEvent(AmaliaInGameStatus.Completed)

        tracker.trackGameEnded()
    }

    fun onGameShare() {
        tracker.trackGameShare()
    }

    override fun onCleared() {
        super.onCleared()

        tracker.stopTrackGameHeartbeat()
    }

    private fun dispatchEvent(status: AmaliaInGameStatus) {
        if (!isReportEventsEnabled) return

        viewModelScope.launch(mainDispatcher) {
            // The repository call runs on the IO dispatcher; a Failure is only logged and is not
            // retried.
            val result = withContext(ioDispatcher) { repository.reportGameEvent(gameId, status) }

            if (result is AmaliaResult.Failure) {
                log("Report game event $status failed: ${result.e}")
            } else if (result is AmaliaResult.Success) {
                true
            }
        }
    }
}
