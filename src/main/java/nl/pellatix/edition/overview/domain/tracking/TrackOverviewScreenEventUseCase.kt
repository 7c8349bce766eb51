/*
 * Passes screen events straight to the injected tracking repository, so callers depend on this use
 * case instead.
 */
package nl.pellatix.edition.overview.domain.tracking

import javax.inject.Inject

class TrackOverviewScreenEventUseCase @Inject constructor(private val repository: OverviewTrackingRepository) {
    operator fun invoke(event: OverviewTrackingScreenEvent) {
        repository.trackScreenEvent(event)
    }
}
