/*
 * Registers two destinations that both render OverviewPager and pass it the two callbacks. One is
 * the parameterised overview route, which takes urlPath and title as path segments. The other is
 * the home route, whose arguments are all fixed by defaults. destinationType is not in either
 * route pattern, so it always comes from its default: Section for overviews and Home for home.
 */
package nl.pellatix.edition.ui.compose.navigation.graph

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import nl.pellatix.edition.navigation.model.NavigationEvent
import nl.pellatix.edition.temptation.presentation.PayWallRouter
import nl.pellatix.edition.navigation.model.NavigationRoute
import nl.pellatix.edition.overview.presentation.pager.OverviewDestinationType
import nl.pellatix.edition.overview.presentation.pager.OverviewPager

fun NavGraphBuilder.overviewComposable(onNavigationEvent: (NavigationEvent) -> Unit, onNavigateToPaywallEvent: (PayWallRouter.Destination) -> Unit) {
    composable(
        route = NavigationRoute.Overview.route + "/{urlPath}/{title}",
        arguments = listOf(
            navArgument("urlPath") {
                type = NavType.StringType
            },
            navArgument("title") {
                type = NavType.StringType
                // The title is declared nullable, so the pager has to cope with a null title.
                nullable = true
            },
            navArgument("destinationType") {
                defaultValue = OverviewDestinationType.Section
            },
        )
    ) {
        OverviewPager(onNavigationEvent, onNavigateToPaywallEvent)
    }

    composable(
        route = NavigationRoute.Home.route,
        arguments = listOf(
            navArgument("urlPath") {
                // The home route has no placeholders, so urlPath here is always "/home".
                defaultValue = "/home"
            },
            navArgument("title") {
                nullable = true
                defaultValue = null
            },
            navArgument("destinationType") {
                defaultValue = OverviewDestinationType.Home
            },
        )
    ) {
        OverviewPager(onNavigationEvent, onNavigateToPaywallEvent)
    }
}
