/*
 * Converts service-menu sections and items into settings view data. Top-level section items go
 * through the user, dark-mode, disabled and developer-menu filters before mapping. Submenu items
 * go only through the disabled filter and are mapped with no user email, so profile items there
 * keep their service-menu subtitle and the generic profile label. Item types are folded into the
 * smaller SettingItemType set, many of them into Other. Header, title and description styles come
 * from the brand, and every divider and text color uses one shared neutral_1000 light/dark pair.
 */
@file:JvmName("SettingsMenuMapperKt")

package nl.pellatix.edition.settings.mapper

import nl.pellatix.common.DpgBrand
import nl.pellatix.edition.R
import nl.pellatix.edition.domain.data.settings.data.ServiceMenuItem
import nl.pellatix.edition.domain.data.settings.data.ServiceMenuItemType
import nl.pellatix.edition.domain.data.settings.data.ServiceMenuSection
import nl.pellatix.edition.settings.extensions.filterDeveloperMenu
import nl.pellatix.edition.settings.extensions.filterByDarkModeAvailable
import nl.pellatix.edition.settings.extensions.filterDisabledSettings
import nl.pellatix.edition.settings.extensions.filterExcludedTypesForUser
import nl.pellatix.edition.settings.extensions.getSettingItemDescriptionStyle
import nl.pellatix.edition.settings.extensions.getSettingItemTitleStyle
import nl.pellatix.edition.settings.extensions.getSettingsHeaderStyle
import nl.pellatix.edition.settings.extensions.getSettingsHeaderTextColor
import nl.pellatix.edition.settings.model.SettingItemType
import nl.pellatix.edition.settings.model.SettingsItemViewData
import nl.pellatix.edition.settings.model.SettingsSectionViewData
import nl.pellatix.edition.ui.components.system.colors.AppDarkColors
import nl.pellatix.edition.ui.components.system.colors.AppLightColors
import nl.pellatix.edition.viewdata.RawColor
import nl.pellatix.edition.viewdata.RawString
import nl.pellatix.edition.viewdata.ResourceString
import nl.pellatix.edition.viewdata.ViewDataString

/**
 * SettingsMenuMapper passes its developer-menu decision into isDebugBuild, not the raw build flag,
 * and it reaches filterDeveloperMenu. The title is uppercased. A section can come out with an
 * empty item list; filterEmptySections removes it afterwards.
 */
fun ServiceMenuSection.mapToSettingsSectionViewData(
    userSession: UserSession,
    brand: DpgBrand,
    isDebugBuild: Boolean,
): SettingsSectionViewData {
    return SettingsSectionViewData(
        title = RawString(title, ViewDataString.StylingOptions.Uppercase),
        showHeader = showHeader,
        headerStyle = getSettingsHeaderStyle(brand),
        headerTextColor = getSettingsHeaderTextColor(brand),
        dividerColor = neutral1000Color,
        items = items.filterAndMapItems(userSession, brand, isDebugBuild)
    )
}

/**
 * A section whose items were all filtered out is removed even if showHeader is true.
 */
internal fun List<SettingsSectionViewData>.filterEmptySections(): List<SettingsSectionViewData> {
    return filter { it.items.isNotEmpty() }
}

internal fun List<ServiceMenuItem>.filterAndMapItems(
    userSession: UserSession,
    brand: DpgBrand,
    isDebugBuild: Boolean,
): List<SettingsItemViewData> {
    // The filters are chained, each taking the list the previous one returned, so mapping sees
    // only items that passed all four.
    return filterExcludedTypesForUser(userSession)
        .filterByDarkModeAvailable()
        .filterDisabledSettings()
        .filterDeveloperMenu(isDebugBuild)
        .map { it.mapToSettingsItemViewData(userSession, brand) }
}

@Suppress("LongMethod")
fun ServiceMenuItem.mapToSettingsItemViewData(userSession: UserSession, brand: DpgBrand): SettingsItemViewData {
    return SettingsItemViewData(
        title = RawString(title),
        description = getSubtitle(getUserEmail(userSession)),
        contentDescription = getContentDescription(getUserEmail(userSession)),
        type = type.mapToSettingItemType(),
        url = url,
        extra = extra?.let { RawString(it) },
        submenu = submenu
            ?.sections
            ?.mapSubmenu(brand),
        icon = type.getUserIcon(),
        textColor = neutral1000Color,
        titleStyle = getSettingItemTitleStyle(brand),
        descriptionStyle = getSettingItemDescriptionStyle(brand)
    )
}

/**
 * Example: a PROFILE item with a logged-in email shows that email; an ARCHIVE item with the same
 * session shows its own subtitle; any item with a null email shows its subtitle.
 */
private fun ServiceMenuItem.getSubtitle(userEmail: String?): ViewDataString? {
    val itemSubtitle = if (userEmail != null) {
        // for the profile item, the logged-in user's email replaces the item subtitle from the service menu
        userEmail.takeIf { type == ServiceMenuItemType.PROFILE } ?: subtitle
    } else {
        subtitle
    }

    // An empty subtitle (or email) results in a null description rather than an empty string.
    return itemSubtitle
        .takeIf { it.isNotEmpty() }
        ?.let { RawString(it) }
}

private fun ServiceMenuItem.getContentDescription(userEmail: String?): ViewDataString {
    return when (type) {
        ServiceMenuItemType.LOG_IN -> ResourceString(R.string.SectionList_item_loggedOut_accessibilityLabel)
        ServiceMenuItemType.PROFILE -> {
            // A logged-in profile passes the email as the label's format argument; without an
            // email the plain profile label is used.
            userEmail?.let {
                ResourceString(R.string.SectionList_item_loggedIn_accessibilityLabel, listOf(it))
            } ?: ResourceString(R.string.SectionList_item_profile_accessibilityLabel)
        }
        else -> if (type.ordinal == 13) {
            ResourceString(R.string.SectionList_item_openInNewWindow_accessibilityLabel, listOf(title))
        } else {
            ResourceString(R.string.SectionList_item_accessibilityLabel, listOf(title))
        }
    }
}

/**
 * Only disabled settings are filtered here, and every item gets a null email for its subtitle and
 * label. Items built here are given no submenu or icon, so nesting below this level is not mapped.
 */
fun List<ServiceMenuSection>.mapSubmenu(brand: DpgBrand): List<SettingsSectionViewData> {
    return map {
        SettingsSectionViewData(
            title = RawString(it.title, ViewDataString.StylingOptions.Uppercase),
            showHeader = it.showHeader,
            headerStyle = getSettingsHeaderStyle(brand),
            headerTextColor = getSettingsHeaderTextColor(brand),
            dividerColor = neutral1000Color,
            items = it.items
                .filterDisabledSettings()
                .map { item ->
                    SettingsItemViewData(
                        title = RawString(item.title),
                        description = item.getSubtitle(null),
                        contentDescription = item.getContentDescription(null),
                        type = item.type.mapToSettingItemType(),
                        url = item.url,
                        extra = item.extra?.let { extra -> RawString(extra) },
                        textColor = neutral1000Color,
                        titleStyle = getSettingItemTitleStyle(brand),
                        descriptionStyle = getSettingItemDescriptionStyle(brand)
                    )
                }
        )
    }
}

/**
 * The when is an exhaustive expression with no else branch, so adding a ServiceMenuItemType value
 * will not compile until it gets a branch here.
 */
fun ServiceMenuItemType.mapToSettingItemType(): SettingItemType {
    return when (this) {
        ServiceMenuItemType.LOG_IN -> SettingItemType.LogIn
        ServiceMenuItemType.PROFILE -> SettingItemType.Profile
        ServiceMenuItemType.SUBMENU -> SettingItemType.Submenu
        ServiceMenuItemType.ARCHIVE -> SettingItemType.Other
        ServiceMenuItemType.PRIVACY -> SettingItemType.Other
        ServiceMenuItemType.TERMS_CONDITIONS -> SettingItemType.Other
        ServiceMenuItemType.COOKIE_STATEMENT -> SettingItemType.Other
        ServiceMenuItemType.ACCESSIBILITY_STATEMENT -> SettingItemType.AccessibilityStatement
        ServiceMenuItemType.PRIVACY_SETTINGS -> SettingItemType.PrivacySettings
        ServiceMenuItemType.PRIVACY_RIGHTS -> SettingItemType.PrivacyRights
        ServiceMenuItemType.SUBSCRIBE -> SettingItemType.Other
        ServiceMenuItemType.PUSH_SETTINGS -> SettingItemType.PushSettings
        ServiceMenuItemType.DARKMODE_SETTINGS -> SettingItemType.DarkmodeSettings
        ServiceMenuItemType.CLASSIC_PAPER_SETTINGS -> SettingItemType.ClassicPaperSettings
        ServiceMenuItemType.AUTO_DOWNLOAD -> SettingItemType.Other
        ServiceMenuItemType.APP_VERSION -> SettingItemType.AppVersion
        ServiceMenuItemType.FAQ -> SettingItemType.Other
        ServiceMenuItemType.DIGITAL_MAGAZINE -> SettingItemType.Other
        ServiceMenuItemType.LOG_OUT -> SettingItemType.LogOut
        ServiceMenuItemType.TOPICS -> SettingItemType.Other
        ServiceMenuItemType.NEWSLETTERS -> SettingItemType.Other
        ServiceMenuItemType.WEBSHOP -> SettingItemType.Other
        ServiceMenuItemType.ZOMERWEEK -> SettingItemType.Other
        ServiceMenuItemType.SECTIONS -> SettingItemType.Other
        ServiceMenuItemType.TIPS -> SettingItemType.Other
        ServiceMenuItemType.FEEDBACK -> SettingItemType.Feedback
        ServiceMenuItemType.GOAL_ALERT -> SettingItemType.Other
        ServiceMenuItemType.SEARCH -> SettingItemType.Other
        ServiceMenuItemType.WINTERFAIR -> SettingItemType.Other
        ServiceMenuItemType.TV_GUIDE -> SettingItemType.Other
        ServiceMenuItemType.DEVELOPER_MENU -> SettingItemType.DeveloperMenu
        ServiceMenuItemType.CUSTOMER_SERVICE -> SettingItemType.CustomerService
        ServiceMenuItemType.UNKNOWN -> SettingItemType.Other
    }
}

/**
 * Only a LoggedIn session yields an email; every other session type gives null.
 */
internal fun getUserEmail(userSession: UserSession) =
    (userSession as? UserSession.LoggedIn)?.email

/**
 * Returns a drawable resource id for the two account items and null for every other type.
 */
fun ServiceMenuItemType.getUserIcon(): Int? {
    return when (this) {
        ServiceMenuItemType.LOG_IN -> R.drawable.ic_profile_guest
        ServiceMenuItemType.PROFILE -> R.drawable.ic_profile_logged_in
        else -> null
    }
}

/**
 * Private to this file; the submenu mapping file builds an equal light/dark pair on its own.
 */
private val neutral1000Color = RawColor(
    light = AppLightColors.neutral_1000,
    dark = AppDarkColors.neutral_1000,
)
