/*
 * Maps one settings item's submenu into brand-styled sections, returning an empty list when the
 * item has no submenu.
 */
package nl.pellatix.edition.settings.mapper

import nl.pellatix.common.DpgBrand
import nl.pellatix.edition.domain.data.settings.data.ServiceMenuItem
import nl.pellatix.edition.settings.model.SettingsSectionViewData

class SettingsSubMenuMapper(val brand: DpgBrand) {

    operator fun invoke(settingsItem: ServiceMenuItem): List<SettingsSectionViewData> {
        settingsItem.submenu?.mapToSubmenu(brand)?.let { settingsSectionViewData ->
            return settingsSectionViewData
        }
        return emptyList()
    }
}
