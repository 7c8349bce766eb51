/*
 * Hands back the repository's event-list flow unchanged, so collectors such as the view model
 * receive it without mapping or caching.
 */
package nl.pellatix.edition.debug.tracking.domain

import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

public class ObserveDebugTrackingEventsUseCase @Inject constructor(
    private val debugTrackingRepository: DebugTrackingRepository,
) {
    public operator fun invoke(): Flow<List<DebugTrackingEvent>> {
        return debugTrackingRepository.observeEvents()
    }
}
