/*
 * Contract through which the use cases record, observe and clear debug events; observing yields a
 * flow of the whole event list.
 */
package nl.pellatix.edition.debug.tracking.domain

import kotlinx.coroutines.flow.Flow

public interface DebugTrackingRepository {
    public fun observeEvents(): Flow<List<DebugTrackingEvent>>
    public fun track(eventName: String, data: Map<String, String?>)
    public fun clearEvents()
}
