/*
 * Fetches a single service menu item by title through the repository and returns its ResultOf
 * unchanged. The lookup itself happens behind the repository.
 */
package nl.pellatix.edition.domain.data.settings.domain.usecase

import javax.inject.Inject

import nl.pellatix.domain.base.ResultOf
import nl.pellatix.edition.domain.data.settings.data.ServiceMenuItem
import nl.pellatix.edition.domain.data.settings.domain.SettingsMenuRepository

class GetSettingsSubMenuUseCase @Inject constructor(
    private val settingsMenuRepository: SettingsMenuRepository
) {
    suspend fun getSubMenuWith(title: String): ResultOf<ServiceMenuItem> {
        return settingsMenuRepository.getSubMenu(title)
    }
}
