/*
 * Backs the debug tracking screen: events is taken from the observe use case once, at
 * construction, and clearEvents forwards to the clear use case. The screen sees the effect of
 * clearing only through what that same flow emits next.
 */
package nl.pellatix.edition.debug.tracking.presentation

import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import nl.pellatix.edition.debug.tracking.domain.ClearDebugTrackingEventsUseCase
import nl.pellatix.edition.debug.tracking.domain.DebugTrackingEvent
import nl.pellatix.edition.debug.tracking.domain.ObserveDebugTrackingEventsUseCase

@HiltViewModel
public class DebugTrackingViewModel @Inject constructor(
    private val clearDebugTrackingEventsUseCase: ClearDebugTrackingEventsUseCase,
    observeDebugTrackingEventsUseCase: ObserveDebugTrackingEventsUseCase,
) : ViewModel() {
    /**
     * Only this initializer uses the observe use case, so it is a plain constructor parameter
     * rather than a stored field.
     */
    public val events: Flow<List<DebugTrackingEvent>> = observeDebugTrackingEventsUseCase()

    public fun clearEvents() {
        clearDebugTrackingEventsUseCase()
    }
}
