/*
 * Clears the stored debug tracking events by passing the call straight to the injected repository.
 */
package nl.pellatix.edition.debug.tracking.domain

import javax.inject.Inject

public class ClearDebugTrackingEventsUseCase @Inject constructor(
    private val debugTrackingRepository: DebugTrackingRepository,
) {
    public operator fun invoke() {
        debugTrackingRepository.clearEvents()
    }
}
