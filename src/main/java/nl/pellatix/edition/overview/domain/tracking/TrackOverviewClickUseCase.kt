/*
 * Forwards each click as given to the injected tracking repository, adding no logic.
 */
package nl.pellatix.edition.overview.domain.tracking

import javax.inject.Inject

class TrackOverviewClickUseCase @Inject constructor(private val repository: OverviewTrackingRepository) {
    operator fun invoke(click: OverviewTrackingClick) {
        repository.trackClick(click)
    }
}
