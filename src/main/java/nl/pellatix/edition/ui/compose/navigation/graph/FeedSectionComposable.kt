/*
 * Registers the feed-section destination on a navigation graph, in the same way as the feed-list
 * one. The section path and optional title are read from the back stack entry and wrapped in a
 * FeedType.FeedSection, which FeedScreen renders with the delegate provider and callbacks.
 */
package nl.pellatix.edition.ui.compose.navigation.graph

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import nl.pellatix.edition.navigation.FeedType
import nl.pellatix.edition.navigation.model.NavigationEvent
import nl.pellatix.edition.temptation.presentation.PayWallRouter
import nl.pellatix.edition.navigation.model.NavigationRoute
import nl.pellatix.edition.ui.feed.FeedScreen
import nl.pellatix.edition.viewmodel.feed.FeedSetupDelegateProvider

fun NavGraphBuilder.feedSectionComposable(
    feedSetupDelegateProvider: FeedSetupDelegateProvider,
    onNavigationEvent: (NavigationEvent) -> Unit,
    onNavigateToPaywallEvent: (PayWallRouter.Destination) -> Unit,
) {
    // sectionPath is a required path segment. The title shares the query name feedTitle with the
    // feed-list route.
    composable(
        route = NavigationRoute.FeedSection.route + "/{sectionPath}?feedTitle={feedTitle}",
        arguments = listOf(
            navArgument("sectionPath") {
                type = NavType.StringType
            },
            navArgument("feedTitle") {
                type = NavType.StringType
                nullable = true
                // A missing feedTitle comes back from getString as null and becomes an empty
                // sectionTitle below.
                defaultValue = null
            },
        ),
    ) { backStackEntry ->
        val feedType = FeedType
            .FeedSection(
                sectionPath = backStackEntry.arguments?.getString("sectionPath") ?: "",
                sectionTitle = backStackEntry.arguments?.getString("feedTitle") ?: "",
            )
        // Both fallbacks to "" mean that FeedSection never receives null. For example, sectionPath
        // "sport" with no title gives FeedSection("sport", "").
        FeedScreen(
            feedType,
            feedSetupDelegateProvider,
            { onNavigationEvent(it) },
            onNavigateToPaywallEvent,
        )
    }
}
