/*
 * Maps a submenu's ServiceMenu into section view data with no user session and no filtering at
 * this level, so every section and item is kept, including empty sections. Items use the generic
 * accessibility label and no icon. Any deeper submenu goes through mapSubmenu, which does drop
 * disabled items.
 */
@file:JvmName("SettingsSubMenuMapperKt")

package nl.pellatix.edition.settings.mapper

import nl.pellatix.common.DpgBrand
import nl.pellatix.edition.R
import nl.pellatix.edition.domain.data.settings.data.ServiceMenu
import nl.pellatix.edition.domain.data.settings.data.ServiceMenuItem
import nl.pellatix.edition.domain.data.settings.data.ServiceMenuSection
import nl.pellatix.edition.settings.extensions.getSettingItemDescriptionStyle
import nl.pellatix.edition.settings.extensions.getSettingItemTitleStyle
import nl.pellatix.edition.settings.extensions.getSettingsHeaderStyle
import nl.pellatix.edition.settings.extensions.getSettingsHeaderTextColor
import nl.pellatix.edition.settings.model.SettingsItemViewData
import nl.pellatix.edition.settings.model.SettingsSectionViewData
import nl.pellatix.edition.ui.components.system.colors.AppDarkColors
import nl.pellatix.edition.ui.components.system.colors.AppLightColors
import nl.pellatix.edition.viewdata.RawColor
import nl.pellatix.edition.viewdata.RawString
import nl.pellatix.edition.viewdata.ResourceString
import nl.pellatix.edition.viewdata.ViewDataString

fun ServiceMenu.mapToSubmenu(brand: DpgBrand): List<SettingsSectionViewData> =
    sections.map { it.mapToSubMenuSection(brand) }

/**
 * Unlike the top-level mapping, disabled items are not filtered out here, and sections with no
 * items remain in the result.
 */
fun ServiceMenuSection.mapToSubMenuSection(brand: DpgBrand): SettingsSectionViewData {
    return SettingsSectionViewData(
        title = RawString(title, ViewDataString.StylingOptions.Uppercase),
        showHeader = showHeader,
        headerStyle = getSettingsHeaderStyle(brand),
        headerTextColor = getSettingsHeaderTextColor(brand),
        dividerColor = RawColor(
            light = AppLightColors.neutral_1000,
            dark = AppDarkColors.neutral_1000,
        ),
        items = items.map { it.mapToSettingsSubMenuItemViewData(brand) }
    )
}

/**
 * The description is always the item's own subtitle, since no email is involved; an empty subtitle
 * becomes null.
 */
private fun ServiceMenuItem.mapToSettingsSubMenuItemViewData(
    brand: DpgBrand,
): SettingsItemViewData {

    return SettingsItemViewData(
        title = RawString(title),
        description = subtitle
            .takeIf { it.isNotEmpty() }
            ?.let { RawString(it) },
        contentDescription = ResourceString(
            id = R.string.SectionList_item_accessibilityLabel,
            args = listOf(title)
        ),
        type = type.mapToSettingItemType(),
        url = url,
        extra = extra?.takeIf { it.isNotEmpty() }?.let { RawString(it) },
        submenu = submenu
            ?.sections
            ?.mapSubmenu(brand),
        icon = null,
        textColor = RawColor(
            light = AppLightColors.neutral_1000,
            dark = AppDarkColors.neutral_1000,
        ),
        titleStyle = getSettingItemTitleStyle(brand),
        descriptionStyle = getSettingItemDescriptionStyle(brand)
    )
}
