/*
 * Suspending use case that asks the repository to fetch available push sections for a location.
 */
package nl.pellatix.edition.push.domain.usecase

import nl.pellatix.edition.push.data.model.PushSettingsLocation
import nl.pellatix.edition.push.repository.PushRepository

class FetchPushCategoriesUseCase(private val pushRepository: PushRepository) {
    /**
     * If the caller passes no location, Settings is used; the return value is whatever the
     * repository returns.
     */
    suspend operator fun invoke(location: PushSettingsLocation = PushSettingsLocation.Settings) =
        pushRepository.fetchAvailablePushSections(
            location
        )

}
