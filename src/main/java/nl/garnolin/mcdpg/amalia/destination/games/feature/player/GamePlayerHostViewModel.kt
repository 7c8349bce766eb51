package nl.garnolin.mcdpg.amalia.destination.games.feature.player

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.factory.AmaliaGamesDestinationPlayerResult

/**
 * Gathers the results of the game player activity and updates the view state accordingly.
 * The error itself is consumed by the [GamePlayerHost].
 */
class GamePlayerHostViewModel : ViewModel() {

    var viewState by mutableStateOf(GamePlayerHostViewState())

    fun onResultReceived(result: AmaliaGamesDestinationPlayerResult) {
        // Success leaves the state unchanged, so an error that is still showing stays visible.
        when (result) {
            is AmaliaGamesDestinationPlayerResult.Success -> {
                // nothing to do
            }

            is AmaliaGamesDestinationPlayerResult.Error -> {
                // Replaces any error not yet consumed, so only the latest is shown.
                viewState = viewState.copy(error = result)
            }
        }
    }

    fun onErrorConsumed(error: AmaliaGamesDestinationPlayerResult.Error) {
        // Compared with equals. A stale consume call does not clear a newer error received since.
        if (viewState.error != error) return
        viewState = viewState.copy(error = null)
    }
}
