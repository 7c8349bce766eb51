/*
 * Registers the search destination and forwards every navigation event from SearchScreen to the
 * caller.
 */
package nl.pellatix.edition.ui.compose.navigation.graph

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import nl.pellatix.edition.navigation.model.NavigationEvent
import nl.pellatix.edition.navigation.model.NavigationRoute
import nl.pellatix.edition.search.ui.SearchScreen

fun NavGraphBuilder.searchComposable(onNavigationEvent: (NavigationEvent) -> Unit) {
    composable(
        route = NavigationRoute.Search.route + "?searchQuery={searchQuery}",
        arguments = listOf(
            navArgument("searchQuery") {
                type = NavType.StringType
                // searchQuery is a query parameter, not a path segment, so a bare search route
                // without ?searchQuery= still matches and leaves the argument null.
                nullable = true
                defaultValue = null
            },
        ),
    ) {
        SearchScreen { onNavigationEvent(it) }
    }
}
