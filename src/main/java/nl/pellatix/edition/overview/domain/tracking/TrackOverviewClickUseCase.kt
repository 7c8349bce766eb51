package nl.pellatix.edition.overview.domain.tracking

/**
 * Passes each click straight to the repository, with no filtering or deduplication.
 */
class TrackOverviewClickUseCase(private val repository: OverviewTrackingRepository) {
    operator fun invoke(click: OverviewTrackingClick) {
        repository.trackClick(click)
    }
}
