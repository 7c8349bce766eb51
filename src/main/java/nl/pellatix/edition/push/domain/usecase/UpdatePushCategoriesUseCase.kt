/*
 * Suspending use case that sends a list of enabled category ids and a default setting to the
 * repository for a location.
 */
package nl.pellatix.edition.push.domain.usecase

import nl.pellatix.edition.push.data.model.PushSettingsLocation
import nl.pellatix.edition.push.repository.PushRepository

class UpdatePushCategoriesUseCase(private val pushRepository: PushRepository) {
    /**
     * The list and the default flag go to updateWithEnabledCategories unchanged, so any empty-list
     * handling is the repository's.
     */
    suspend operator fun invoke(
        location: PushSettingsLocation,
        pushCategories: List<String>,
        defaultNotificationSetting: Boolean
    ) =
        pushRepository.updateWithEnabledCategories(
            location,
            pushCategories,
            defaultNotificationSetting
        )
}
