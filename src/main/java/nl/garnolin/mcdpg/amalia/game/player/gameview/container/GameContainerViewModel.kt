/*
 * Holds the container state and turns game and ad callbacks into state changes and tracking calls.
 * It starts in Preroll when preroll ads are enabled, otherwise in Playing. Every ad completion or
 * error returns the state to Playing. Play initiation is tracked at construction, the heartbeat
 * starts when the game loads, and it stops when the view model is cleared.
 */
package nl.garnolin.mcdpg.amalia.game.player.gameview.container

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import nl.garnolin.mcdpg.amalia.game.player.data.model.AmaliaGameConfig
import nl.garnolin.mcdpg.amalia.game.player.gameview.tracking.GamePlayerTracker
import nl.garnolin.mcdpg.amalia.game.player.gameview.webview.monitor.debug.AmaliaGameWebViewDebugRepository

internal class GameContainerViewModel(
    private val config: AmaliaGameConfig,
    trackerFactory: GamePlayerTracker.Factory,
    debugRepository: AmaliaGameWebViewDebugRepository,
) : ViewModel() {

    /**
     * The tracker is built with the view model's coroutine context.
     */
    private val tracker: GamePlayerTracker = trackerFactory.create(viewModelScope.coroutineContext)

    /**
     * Compose state, so the UI recomposes on each transition.
     */
    var state by mutableStateOf<GameContainerState>(
        if (config.isPrerollAdsEnabled) {
            GameContainerState.Inactive.Preroll()
        } else {
            GameContainerState.Active.Playing
        }
    )

    init {
        debugRepository.initConfig(config)
        tracker.trackGamePlayInitiated()
    }

    fun onGameLoaded() {
        tracker.trackGameStarted()
        tracker.startTrackGameHeartbeat()
    }

    fun onInGameCompleted() {
        // Without completion data, the state is left unchanged and only the game end is tracked.
        config.completedSuccessData?.let {
            state = GameContainerState.Active.LegacyCompleted(completedSuccess = it)
        }
        tracker.trackGameEnded()
    }

    fun onPrerollStarted() {
        tracker.trackGameAdStarted()
    }

    fun onPrerollCompleted() {
        tracker.trackGameAdEnded()
        onPrerollFinished()
    }

    fun onPrerollError() {
        // An error skips the ad-ended event but still resumes play.
        onPrerollFinished()
    }

    fun onPrerollFinished() {
        state = GameContainerState.Active.Playing
    }

    fun onMidrollRequested() {
        state = GameContainerState.Active.Midroll()
    }

    fun onMidrollStarted() {
        tracker.trackGameAdStarted()
    }

    fun onMidrollCompleted() {
        tracker.trackGameAdEnded()
        onMidrollFinished()
    }

    fun onMidrollError() {
        onMidrollFinished()
    }

    fun onMidrollFinished() {
        state = GameContainerState.Active.Playing
    }

    fun onGameShare() {
        tracker.trackGameShare()
    }

    /**
     * The heartbeat is stopped before the base cleanup runs.
     */
    override fun onCleared() {
        tracker.stopTrackGameHeartbeat()
        super.onCleared()
    }
}
