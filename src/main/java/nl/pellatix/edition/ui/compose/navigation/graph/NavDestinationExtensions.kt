/*
 * Decides whether the navigation bar is shown by checking a destination's route base against a
 * fixed list of top-level routes.
 */
package nl.pellatix.edition.ui.compose.navigation.graph

import androidx.navigation.NavDestination
import nl.pellatix.edition.navigation.model.NavigationRoute
import nl.pellatix.edition.ui.compose.navigation.getRouteBase

internal fun NavDestination?.shouldShowNavigationBar(): Boolean {
    // This compares the route base rather than the full pattern. A null destination yields a null
    // route here.
    val currentRoute = this?.let { getRouteBase(it) }
    // The list is rebuilt on every call, and any returns true on the first exact string match.
    return listOf(
        NavigationRoute.Today.route,
        NavigationRoute.Home.route,
        NavigationRoute.Edition.route,
        NavigationRoute.JustIn.route,
        NavigationRoute.Sections.route,
        NavigationRoute.Popular.route,
        NavigationRoute.TvGuide.route,
        NavigationRoute.Specials.route,
        NavigationRoute.Bookmarks.route,
        NavigationRoute.Overview.route,
        NavigationRoute.Search.route,
    ).any { it == currentRoute }
}
