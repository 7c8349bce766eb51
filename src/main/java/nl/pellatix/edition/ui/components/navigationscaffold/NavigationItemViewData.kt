/*
 * Display-ready navigation item: the raw Lottie icon, a label that navigationItems turns into text
 * by invoking it, and the route passed back on click.
 */
package nl.pellatix.edition.ui.components.navigationscaffold

import androidx.annotation.RawRes
import nl.pellatix.edition.navigation.model.NavigationRoute
import nl.pellatix.edition.viewdata.ViewDataString

data class NavigationItemViewData(
    val type: NavigationItemType,
    @RawRes val icon: Int,
    val label: ViewDataString,
    val route: NavigationRoute,
)
