/*
 * Loads the full service menu when invoked and returns the repository's ResultOf<ServiceMenu>
 * unchanged.
 */
package nl.pellatix.edition.domain.data.settings.domain.usecase

import javax.inject.Inject

import nl.pellatix.edition.domain.data.settings.domain.SettingsMenuRepository

class GetSettingsMenuUseCase @Inject constructor(
    private val settingsMenuRepository: SettingsMenuRepository
) {
    suspend operator fun invoke() = settingsMenuRepository.getServiceMenuItems()
}
