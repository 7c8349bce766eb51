/*
 * Loads one game bundle by id into Compose-observable state and forwards tracking events.
 * Construction starts a load, and refresh runs the same load again. Each load starts on
 * mainDispatcher, switches to ioDispatcher for the repository call, then writes the new state back
 * on main. A failure is reported and kept in error until the UI hands the same exception to
 * onErrorConsumed. Click tracking reads the bundle's items and slug, so it only does anything in
 * the Ready state.
 */
package nl.garnolin.mcdpg.amalia.destination.games.feature.bundle

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GameBundleDetails
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.repository.AmaliaGamesDestinationRepository
import nl.garnolin.mcdpg.amalia.destination.games.data.reporting.AmaliaGamesDestinationReporting
import nl.garnolin.mcdpg.amalia.destination.games.feature.bundle.BundleViewState.BundleState
import nl.garnolin.mcdpg.amalia.destination.games.tracking.bundle.GamesDestinationBundleInteractionTrackingReducer
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult

internal class BundleViewModel(
    private val bundleId: String,
    private val repository: AmaliaGamesDestinationRepository,
    private val bundleTrackingReducer: GamesDestinationBundleInteractionTrackingReducer,
    private val gamesReporting: AmaliaGamesDestinationReporting,
    ioDispatcher: CoroutineDispatcher,
    private val mainDispatcher: CoroutineDispatcher
) : ViewModel() {

    private val ioDispatcher = ioDispatcher

    /**
     * Starts as Loading with no error; the private setter means only this class replaces the
     * state.
     */
    var viewState: BundleViewState by mutableStateOf(
        BundleViewState(
            bundleState = BundleState.Loading,
            error = null
        )
    )
        private set

    init {
        loadBundle()
    }

    fun refresh() {
        loadBundle()
    }

    fun onErrorConsumed(exception: Throwable) {
        // Throwable does not override equals, so this clears only when the exact stored instance
        // is passed; a newer error that arrived in the meantime is not wiped.
        if (viewState.error == exception) {
            viewState = viewState.copy(error = null)
        }
    }

    private fun loadBundle() {
        // Each call launches its own coroutine, so overlapping refreshes all write viewState and
        // the last to finish wins.
        viewModelScope.launch(mainDispatcher) {
            viewState = withContext(ioDispatcher) {
                // Success replaces only bundleState, so an unconsumed error from an earlier load
                // remains.
                when (val bundleDetailsResult = repository.getBundleDetails(bundleId)) {
                    is AmaliaResult.Success -> viewState.copy(bundleState = bundleDetailsResult.toBundleState())
                    is AmaliaResult.Failure -> bundleDetailsResult.handleError()
                }
            }
        }
    }

    /**
     * Reports e first, then returns the current state with error set and bundleState untouched, so
     * a failed refresh keeps already shown content.
     */
    private suspend fun AmaliaResult.Failure.handleError(): BundleViewState {
        gamesReporting.reportException(e)
        return viewState.copy(error = e)
    }

    private fun AmaliaResult.Success<GameBundleDetails>.toBundleState() =
        BundleState.Ready(this.value)

    fun trackBundlePage() {
        bundleTrackingReducer.trackScreenInfo()
    }

    /**
     * While Loading there are no items or slug to attach, so the click is dropped.
     */
    fun trackGameClick(gameId: String) {
        val bundleState = viewState.bundleState
        when (bundleState) {
            is BundleState.Ready -> {
                val bundleItems = bundleState.bundle.items
                bundleTrackingReducer.trackTeaserClick(
                    items = bundleItems,
                    gameId = gameId,
                    slug = bundleState.bundle.trackingVariables.slug
                )
            }
            // nothing to track while the bundle is loading
            BundleState.Loading -> {}
        }
    }
}
