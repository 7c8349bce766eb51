package nl.pellatix.edition.overview.domain.tracking

/**
 * Forwards every screen event unchanged; repeated View or Leave events are not merged.
 */
class TrackOverviewScreenEventUseCase(private val repository: OverviewTrackingRepository) {
    operator fun invoke(event: OverviewTrackingScreenEvent) {
        repository.trackScreenEvent(event)
    }
}
