/*
 * Forwards a tracking scope unchanged to the injected repository, with no checks of its own.
 */
package nl.pellatix.edition.overview.domain.tracking

import javax.inject.Inject

class SetOverviewTrackingScopeUseCase @Inject constructor(private val repository: OverviewTrackingRepository) {
    operator fun invoke(scope: OverviewTrackingScope) {
        repository.setScope(scope)
    }
}
