package nl.garnolin.mcdpg.amalia.game.overlay.ui

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import nl.garnolin.mcdpg.amalia.game.data.domain.AmaliaLegacyGameRepository
import nl.garnolin.mcdpg.amalia.game.data.domain.model.AmaliaGame
import nl.garnolin.mcdpg.amalia.game.overlay.data.AmaliaGameConfigFactory
import nl.garnolin.mcdpg.amalia.game.overlay.ui.config.GameOverlayConfig
import nl.garnolin.mcdpg.amalia.game.player.data.model.AmaliaGameConfig
import nl.garnolin.mcdpg.amalia.game.player.gameview.data.AmaliaGameException
import nl.garnolin.mcdpg.amalia.game.player.gameview.tracking.AmaliaGamePlayerTrackingEvent
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult
import nl.garnolin.mcdpg.amalia.util.platform.logging.log

/**
 * A [ViewModel] that is responsible for initializing the Game. It automatically loads the
 * game on initialization.
 *
 * @property config The game config.
 * @property gameRepository Find a game by ID: [AmaliaLegacyGameRepository.getGame].
 * @property gameConfigFactory Creates the [AmaliaGameConfig].
 * @param tracker Handles game specific tracking events.
 * @property ioDispatcher The dispatcher for I/O operations.
 * @property mainDispatcher The dispatcher for UI operations.
 */
internal class GameOverlayViewModel(
    private val config: GameOverlayConfig,
    private val gameRepository: AmaliaLegacyGameRepository,
    private val gameConfigFactory: AmaliaGameConfigFactory,
    private val tracker: GameOverlayTracker,
    private val ioDispatcher: CoroutineDispatcher,
    private val mainDispatcher: CoroutineDispatcher,
) : ViewModel() {

    /**
     * Loading lasts until the first success. There is no failure state: failures go to error while
     * viewState keeps its last value.
     */
    interface ViewState {
        object Loading : ViewState
        data class Ready(val config: AmaliaGameConfig) : ViewState
    }

    /**
     * The current state of the game view.
     */
    var viewState: ViewState by mutableStateOf(ViewState.Loading)
        private set

    /**
     * Holds the error if loading the Game failed or a Game error occurred.
     */
    var error: Throwable? by mutableStateOf(null)
        private set

    /**
     * The fetch starts on construction, so it runs once per ViewModel instance rather than once
     * per view.
     */
    init {
        loadGame()
    }

    /**
     * Reloads the Game.
     */
    fun refresh() {
        // viewState is not reset to Loading, so a previous Ready stays shown while reloading.
        // Earlier loads are not cancelled, so whichever finishes last sets the state.
        loadGame()
    }

    /**
     * Tracks when the share button is clicked.
     */
    fun onShare() {
        tracker.trackOnShare()
    }

    /**
     * Tracks when the Overlay is closed.
     */
    fun onClose() {
        tracker.trackOnClose()
    }

    /**
     * Tracks Games player events.
     *
     * @param event The Games player event to track.
     */
    fun onTrackGamePlayer(event: AmaliaGamePlayerTrackingEvent) {
        tracker.trackOnPlayerEvent(event)
    }

    /**
     * Handles Games player error events.
     *
     * @param exception The [AmaliaGameException] received from the Games player.
     */
    fun onError(exception: AmaliaGameException) {
        when (exception) {
            // Only a rejected ad reward is surfaced through error; web view and ad view errors are
            // dropped.
            AmaliaGameException.GameException.AdRewardRejected -> {
                error = exception
            }
            is AmaliaGameException.GameWebViewError,
            is AmaliaGameException.GameAdViewError,
            -> {}
        }
    }

    /**
     * Marks an error as consumed, which means the consumer is now responsible for taking necessary actions.
     * If the error previously emitted in [error] doesn't match the passed [exception], it does nothing.
     *
     * @param exception The exception that has been consumed.
     */
    fun onErrorConsumed(exception: Throwable) {
        // Comparing first means consuming a stale error cannot clear a newer one.
        if (error == exception) {
            error = null
        }
    }

    private fun loadGame() {
        // Runs on mainDispatcher so the Compose state is written there; only the fetch moves to
        // ioDispatcher.
        viewModelScope.launch(mainDispatcher) {
            // Clears any earlier error so that a retry hides it while the fetch runs.
            error = null
            when (val result = withContext(ioDispatcher) { gameRepository.getGame(config.gameId) }) {
                is AmaliaResult.Success -> updateReadyState(result.value)
                is AmaliaResult.Failure -> updateErrorState(result.e)
            }
        }
    }

    private fun updateErrorState(e: Throwable) {
        log("Fetching game with id ${config.gameId} failed: $e")
        error = e
    }

    private fun updateReadyState(game: AmaliaGame) {
        // The factory runs on mainDispatcher, after the IO switch has returned.
        viewState = ViewState.Ready(gameConfigFactory.create(game, config))
    }
}
