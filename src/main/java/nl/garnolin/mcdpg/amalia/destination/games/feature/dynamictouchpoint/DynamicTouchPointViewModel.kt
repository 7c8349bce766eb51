/*
 * Loads the dynamic touch point for one fixed position and exposes it as Compose-observable state.
 * The state starts empty. Creating the view model starts a load that fetches on the IO dispatcher
 * and writes the result back on the main dispatcher, so readers of viewState recompose when it
 * arrives.
 */
package nl.garnolin.mcdpg.amalia.destination.games.feature.dynamictouchpoint

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.DynamicTouchPoint
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.DynamicTouchPointPosition
import nl.garnolin.mcdpg.amalia.destination.games.data.usecase.dynamictouchpoint.AmaliaGetDynamicTouchPointByPositionUsecase
import nl.garnolin.mcdpg.amalia.destination.games.tracking.dynamictouchpoint.GamesDynamicTouchPointInteractionTrackingReducer

internal class DynamicTouchPointViewModel(
    private val position: DynamicTouchPointPosition,
    private val getDynamicTouchPointByPosition: AmaliaGetDynamicTouchPointByPositionUsecase,
    private val tracking: GamesDynamicTouchPointInteractionTrackingReducer,
    private val ioDispatcher: CoroutineDispatcher,
    private val mainDispatcher: CoroutineDispatcher
) : ViewModel() {

    /**
     * Holding DynamicTouchPoint.Empty gives the UI a value before the first fetch finishes.
     */
    var viewState: DynamicTouchPointViewState by mutableStateOf(DynamicTouchPointViewState(DynamicTouchPoint.Empty))

    init {
        // Each view model instance therefore fetches once without any caller asking.
        loadDynamicTouchPoint()
    }

    /**
     * Can be called again to refetch; overlapping calls each launch a coroutine, and whichever
     * finishes last sets the state.
     */
    fun loadDynamicTouchPoint() {
        viewModelScope.launch(mainDispatcher) {
            // Fetch on the IO dispatcher, then update the state on the main dispatcher
            withContext(ioDispatcher) { getDynamicTouchPointByPosition(position) }.let {
                // Assigning a new copy, rather than mutating, is what mutableStateOf observes.
                viewState = viewState.copy(it)
            }
        }
    }
}
