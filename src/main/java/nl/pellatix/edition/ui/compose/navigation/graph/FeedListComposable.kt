/*
 * Registers the feed-list destination on a navigation graph. It reads the list path and optional
 * title from the back stack entry and wraps them in a FeedType.FeedList. It then renders
 * FeedScreen with that feed type, the delegate provider and the two navigation callbacks.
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

fun NavGraphBuilder.feedListComposable(
    feedSetupDelegateProvider: FeedSetupDelegateProvider,
    onNavigationEvent: (NavigationEvent) -> Unit,
    onNavigateToPaywallEvent: (PayWallRouter.Destination) -> Unit,
) {
    // listPath is a required path segment and feedTitle an optional query parameter.
    composable(
        route = NavigationRoute.FeedList.route + "/{listPath}?feedTitle={feedTitle}",
        arguments = listOf(
            navArgument("listPath") {
                type = NavType.StringType
            },
            navArgument("feedTitle") {
                type = NavType.StringType
                nullable = true
                // Without feedTitle in the route, getString returns null here, and the builder
                // below turns that into an empty title.
                defaultValue = null
            },
        ),
    ) { backStackEntry ->
        val feedType = FeedType
            .FeedList(
                listPath = backStackEntry.arguments?.getString("listPath") ?: "",
                listTitle = backStackEntry.arguments?.getString("feedTitle") ?: "",
            )
        // The arguments are positional and must follow FeedScreen's parameter order. For example,
        // listPath "top" with feedTitle "Top" gives FeedList("top", "Top"), and with no feedTitle
        // it gives FeedList("top", "").
        FeedScreen(
            feedType,
            feedSetupDelegateProvider,
            { onNavigationEvent(it) },
            onNavigateToPaywallEvent,
        )
    }
}
