/*
 * Loads the overlay's game and exposes the result as Compose state. Construction starts a load and
 * refresh repeats it. Each load clears error, fetches the game on ioDispatcher and then, back on
 * mainDispatcher, either combines the fetched game with the overlay config into an
 * AmaliaGameConfig and sets viewState to Ready, or logs the failure and stores it in error. Share
 * and close only forward to the tracker.
 */
package nl.garnolin.mcdpg.overlay.game.ui

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.assets.strings.StringProvider
import nl.garnolin.mcdpg.amalia.sdk.ext.log
import nl.garnolin.mcdpg.amalia.sdk.result.AmaliaResult
import nl.garnolin.mcdpg.amalia.tracking.data.AmaliaTrackingEventOrigin
import nl.garnolin.mcdpg.game.data.domain.AmaliaGameRepository
import nl.garnolin.mcdpg.game.data.domain.model.AmaliaGame
import nl.garnolin.mcdpg.game.ui.gameview.data.AmaliaGameConfig
import nl.garnolin.mcdpg.overlay.game.ui.config.GameOverlayConfig

internal class GameOverlayViewModel(
    private val config: GameOverlayConfig,
    private val gameRepository: AmaliaGameRepository,
    private val tracker: GameOverlayTracker,
    private val stringProvider: StringProvider,
    private val ioDispatcher: CoroutineDispatcher,
    private val mainDispatcher: CoroutineDispatcher
) : ViewModel() {

    sealed interface ViewState {
        object Loading : ViewState
        data class Ready(val config: AmaliaGameConfig, val socialData: AmaliaGame.SocialData) : ViewState
    }

    /**
     * Starts as Loading and is only ever assigned Ready, so after a refresh or a failure the
     * previous Ready value stays in place.
     */
    var viewState: ViewState by mutableStateOf(ViewState.Loading)
        private set

    /**
     * Is null while a load runs or after it succeeds, because each load clears it before fetching.
     */
    var error: Throwable? by mutableStateOf(null)
        private set

    init {
        loadGame()
    }

    fun refresh() {
        loadGame()
    }

    fun onShare() = tracker.trackGameShare()

    fun onClose() = tracker.trackGameStop()

    private fun loadGame() {
        // State is written on mainDispatcher, and only the repository call moves to ioDispatcher.
        // Overlapping refreshes each write their own result, so the load that finishes last wins.
        viewModelScope.launch(mainDispatcher) {
            error = null
            val result = withContext(ioDispatcher) {
                gameRepository.getGame(config.gameId)
            }
            when (result) {
                is AmaliaResult.Success -> updateReadyState(result.value)
                is AmaliaResult.Failure -> updateErrorState(result.e)
            }
        }
    }

    private fun updateErrorState(exception: Throwable) {
        log("Fetching game with id ${config.gameId} failed: $exception")
        error = exception
    }

    private fun updateReadyState(gameData: AmaliaGame) {
        // The puzzle flag is true only for type Puzzle. The completed-success data stays null when
        // the game has none, and it takes its close label from the string provider.
        val gameConfig = AmaliaGameConfig(
            config.sessionId,
            gameData.id,
            gameData.url,
            gameData.startParams,
            config.deeplinkParams,
            config.gigyaUserId,
            gameData.type == AmaliaGame.Type.Puzzle,
            AmaliaTrackingEventOrigin.GameOverlay,
            gameData.completedSuccess?.let {
                AmaliaGameConfig.CompletedSuccessData(
                    it.title,
                    it.subtitle,
                    it.iconImageUrl,
                    stringProvider.getString(StringKey.Media.Game.Close)
                )
            }
        )

        viewState = ViewState.Ready(gameConfig, gameData.socialData)
    }
}
