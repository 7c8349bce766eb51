/*
 * Turns a service menu into settings sections for one user session, mapping each section and then
 * dropping any section left with no items. The developer-menu flag passed down is true on debug
 * builds; otherwise the debug-menu config decides from the logged-in user's email.
 */
package nl.pellatix.edition.settings.mapper

import com.q42.tolbaaken.Tolbaaken
import nl.pellatix.common.DpgBrand
import nl.pellatix.config.core.data.provider.ConfigProvider
import nl.pellatix.edition.domain.data.settings.data.ServiceMenu
import nl.pellatix.edition.settings.model.SettingsSectionViewData

class SettingsMenuMapper(
    val brand: DpgBrand,
    val configProvider: ConfigProvider,
    val isDebugBuild: Boolean
) {

    operator fun invoke(
        serviceMenu: ServiceMenu,
        userSession: UserSession
    ): List<SettingsSectionViewData> {
        return serviceMenu.sections
            .map { it.mapToSettingsSectionViewData(userSession, brand, isDeveloperMenuEnabled(userSession)) }
            .filterEmptySections()
    }

    fun isDeveloperMenuEnabled(userSession: UserSession): Boolean {
        val debugMenuConfig = configProvider.debugMenu
        val email = getUserEmail(userSession)
        Tolbaaken.d("Debug menu is activated for: ${debugMenuConfig.emails}")
        Tolbaaken.d("Current user email: $email")
        // A guest session gives a null email, which is passed to isEnabled as is; a debug build
        // returns true without consulting the config.
        return if (isDebugBuild) return true else debugMenuConfig.isEnabled(email)
    }
}
