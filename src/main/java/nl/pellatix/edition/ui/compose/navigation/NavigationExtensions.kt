/*
 * Decides whether a destination is one of the scaffold's tabs by comparing the part of its route
 * before the first slash with each tab's route.
 */
package nl.pellatix.edition.ui.compose.navigation

import androidx.navigation.NavDestination
import nl.pellatix.edition.ui.components.navigationscaffold.NavigationViewData

/**
 * A route "a/b" yields "a", and a route without a slash is returned whole. A null destination or
 * null route gives null.
 */
internal fun getRouteBase(destination: NavDestination?): String? = destination?.route?.substringBefore(
    delimiter = "/",
)

internal fun getCurrentTab(
    destination: NavDestination?,
    viewData: NavigationViewData,
): NavDestination? = destination.takeIf {
    viewData.items.map { tab -> tab.route.route }.contains(getRouteBase(destination))
}
