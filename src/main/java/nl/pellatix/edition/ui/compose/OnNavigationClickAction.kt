package nl.pellatix.edition.ui.compose

import nl.pellatix.edition.navigation.model.NavigationRoute

/**
 * A tap on a tab of the navigation bar or rail: the tab's position and its route.
 */
typealias OnNavigationClickAction = (index: Int, route: NavigationRoute) -> Unit
