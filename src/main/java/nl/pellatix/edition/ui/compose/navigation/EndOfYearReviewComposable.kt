/*
 * Registers the end-of-year review screen in a navigation graph under the EndOfYear route, with a
 * url query parameter typed as a string. The screen itself receives only the navigation callback;
 * the url is not passed to it as a parameter.
 */
package nl.pellatix.edition.ui.compose.navigation

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import nl.pellatix.edition.component.web.endofyear.EndOfYearReviewScreen
import nl.pellatix.edition.navigation.model.NavigationEvent
import nl.pellatix.edition.navigation.model.NavigationRoute

fun NavGraphBuilder.endOfYearReviewComposable(onNavigationEvent: (NavigationEvent) -> Unit) {
    composable(
        route = "${NavigationRoute.EndOfYear.route}?url={url}",
        arguments = listOf(
            navArgument("url") {
                type = NavType.StringType
            },
        ),
    ) {
        EndOfYearReviewScreen(
            onNavigationEvent = onNavigationEvent,
        )
    }
}
