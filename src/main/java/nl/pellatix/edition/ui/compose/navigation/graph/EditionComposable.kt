/*
 * Registers the edition destination on a navigation graph and declares its route pattern and three
 * arguments. It then renders EditionScreen, which receives the two navigation callbacks from the
 * caller.
 */
package nl.pellatix.edition.ui.compose.navigation.graph

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import nl.pellatix.edition.feature.edition.edition.EditionScreen
import nl.pellatix.edition.navigation.model.EditionInitialToggleState
import nl.pellatix.edition.navigation.model.NavigationEvent
import nl.pellatix.edition.temptation.presentation.PayWallRouter
import nl.pellatix.edition.navigation.model.NavigationRoute

fun NavGraphBuilder.editionComposable(
    onNavigationEvent: (NavigationEvent) -> Unit,
    onNavigateToPaywallEvent: (PayWallRouter.Destination) -> Unit,
) {
    // editionInitToggle is a path segment, so it must be present for the route to match, while
    // editionId and shouldShowNewestPaper are query parameters that take their defaults when left
    // out.
    composable(
        route = NavigationRoute.Edition.route +
                "/{editionInitToggle}?editionId={editionId}?shouldShowNewestPaper={shouldShowNewestPaper}",
        arguments = listOf(
            navArgument("editionId") {
                type = NavType.StringType
                nullable = true
                // An omitted editionId reaches the destination as null rather than as an empty
                // string.
                defaultValue = null
            },
            navArgument("shouldShowNewestPaper") {
                type = NavType.BoolType
                defaultValue = true
            },
            navArgument("editionInitToggle") {
                // The segment must be the name of one of EditionInitialToggleState's constants to
                // parse into that enum.
                type = NavType.EnumType(EditionInitialToggleState::class.java)
            },
        ),
    ) {
        // No arguments are handed to EditionScreen here. Navigation events go through a wrapping
        // lambda, while the paywall callback is passed as is.
        EditionScreen(
            onNavigationEvent = { onNavigationEvent(it) },
            onNavigateToPaywallEvent = onNavigateToPaywallEvent,
        )
    }
}
