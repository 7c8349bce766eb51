/*
 * Suspending use case that enables or disables one category for a settings location.
 */
package nl.pellatix.edition.push.domain.usecase

import nl.pellatix.edition.push.data.model.PushSettingsLocation
import nl.pellatix.edition.push.repository.PushRepository

class SetPushCategoryEnabledUseCase(private val pushRepository: PushRepository) {
  /**
   * Passes all three arguments through unchanged and returns the repository's result.
   */
  suspend operator fun invoke(
    location: PushSettingsLocation,
    categoryId: String,
    enabled: Boolean
  ) = pushRepository.setCategoryEnabled(location, categoryId, enabled)
}
