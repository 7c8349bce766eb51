package nl.pellatix.edition.overview.domain.tracking

/**
 * Forwards the scope to the repository unchanged, with no checks or state.
 */
class SetOverviewTrackingScopeUseCase(private val repository: OverviewTrackingRepository) {
    operator fun invoke(scope: OverviewTrackingScope) {
        repository.setScope(scope)
    }
}
