package nl.pellatix.edition.settings.extensions

import android.os.Build

import nl.pellatix.common.extensions.DarkModeConfig
import nl.pellatix.edition.domain.data.settings.data.ServiceMenuItem
import nl.pellatix.edition.domain.data.settings.data.ServiceMenuItemType
import nl.pellatix.edition.settings.mapper.UserSession

/**
 * Filters the list of service menu items based on the availability of dark mode.
 *
 * This extension function filters a list of service menu items and excludes the item
 * representing dark mode settings if dark mode is not available or the device runs
 * below Android Q (API level 29).
 *
 * @receiver The list of service menu items to be filtered.
 * @return A new list of service menu items with dark mode settings removed if not available.
 */
fun List<ServiceMenuItem>.filterByDarkModeAvailable(): List<ServiceMenuItem> {
    // Items of any other type always pass; a dark mode settings item passes only when dark mode is
    // available and the device runs API level 29 or higher.
    return filter {
        it.type != ServiceMenuItemType.DARKMODE_SETTINGS ||
            (DarkModeConfig.isDarkModeAvailable && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
    }
}

/**
 * Filters the list of service menu items based on the user's login type.
 *
 * This extension function filters a list of service menu items according to the user's login state:
 * - If the user is logged in, it excludes the "Log in" option from the menu.
 * - If the user is a guest, it excludes the "Profile" and "Log out" options from the menu.
 *
 * @receiver The list of service menu items to be filtered.
 * @param userSession The session of the user, determining which menu items should be visible.
 * @return A new list of service menu items appropriate for the user's login type.
 */
fun List<ServiceMenuItem>.filterExcludedTypesForUser(
    userSession: UserSession,
): List<ServiceMenuItem> {
    // The excluded list depends only on the session, so every item is checked against the same
    // types.
    return filter { item ->
        item.type !in userSession.getExcludedTypes()
    }
}

/**
 * With no else branch, a new UserSession subtype needs its own list here before this compiles.
 */
fun UserSession.getExcludedTypes() = when (this) {
    is UserSession.LoggedIn ->
        listOf(ServiceMenuItemType.LOG_IN)

    is UserSession.Guest ->
        listOf(ServiceMenuItemType.PROFILE, ServiceMenuItemType.LOG_OUT)
}

@JvmField
val disabledSettings =
    listOf(
        ServiceMenuItemType.GOAL_ALERT,
    )

/**
 * Filters the list of service menu items to exclude settings that are currently disabled.
 *
 * This extension function removes service menu items that are of a type listed as disabled
 * in the 'disabledSettings' list.
 *
 * @return A new list of service menu items with disabled settings excluded.
 */
fun List<ServiceMenuItem>.filterDisabledSettings(): List<ServiceMenuItem> {
    return filter {
        !disabledSettings.contains(it.type)
    }
}

/*
 * Filters the list of service menu items to include or exclude the developer menu based on the specified condition.
 *
 * @param showDeveloperMenu A boolean indicating whether the developer menu should be included in the list.
 * @return A new list of service menu items with the developer menu included or excluded based on the boolean value.
 */
fun List<ServiceMenuItem>.filterDeveloperMenu(showDeveloperMenu: Boolean): List<ServiceMenuItem> {
    return filter {
        when (it.type) {
            // Only the developer menu depends on the flag; every other type is kept.
            ServiceMenuItemType.DEVELOPER_MENU -> showDeveloperMenu
            else -> true
        }
    }
}
