/*
 * Stamps each event with the current time and stores it in the shared data source, then pings the
 * notifier. It serves the stored list to observers as domain models, newest first.
 */
package nl.pellatix.edition.debug.tracking.data

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import nl.pellatix.edition.debug.tracking.domain.DebugTrackingEvent
import nl.pellatix.edition.debug.tracking.domain.DebugTrackingRepository

internal class DebugTrackingRepositoryImpl(
    private val dataSource: DebugTrackingEventDataSource,
    private val notifier: DebugTrackingNotification,
    private val currentTimeProvider: CurrentTimeProvider,
) : DebugTrackingRepository {

    override fun track(eventName: String, data: Map<String, String?>) {
        dataSource.add(
            DebugTrackingEventData(
                eventName = eventName,
                eventData = data.mapValues { (_, value) -> value ?: "null" },
                timestamp = currentTimeProvider()
            )
        )
        notifier.onEvent()
    }

    /**
     * The source is already newest-first, and sortedByDescending is stable, so events with equal
     * millisecond timestamps keep that order.
     */
    override fun observeEvents(): Flow<List<DebugTrackingEvent>> {
        // Newest events first
        return dataSource.events.map { events ->
            events.sortedByDescending { it.timestamp }.map { it.toModel() }
        }
    }

    override fun clearEvents() {
        dataSource.clear()
    }
}
