/*
 * Builds the app's navigation graph: a NavHost on the caller's controller that maps route strings
 * to screens. Five feed routes show the same FeedScreen, each with its own FeedType and one shared
 * FeedSetupDelegateProvider. The sections, archive and bookmarks routes show their own screens,
 * and further extension builders are called in the same graph scope. The controller is used here
 * only by the NavHost; screens instead get onNavigationEvent, and several also get
 * onNavigateToPaywallEvent, so the caller decides how each event is handled.
 */
package nl.pellatix.edition.ui.compose.navigation.graph

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import nl.pellatix.edition.archive.presentation.ui.main.ArchiveScreen
import nl.pellatix.edition.bookmark.ui.BookmarksScreen
import nl.pellatix.edition.feature.sections.ui.SectionsScreen
import nl.pellatix.edition.navigation.FeedType
import nl.pellatix.edition.navigation.model.NavigationEvent
import nl.pellatix.edition.temptation.presentation.PayWallRouter
import nl.pellatix.edition.navigation.model.NavigationRoute
import nl.pellatix.edition.sections.R
import nl.pellatix.edition.ui.compose.navigation.endOfYearReviewComposable
import nl.pellatix.edition.ui.feed.FeedScreen
import nl.pellatix.edition.viewmodel.feed.FeedSetupDelegateProvider

/**
 * startDestinationRoute should equal one of the route strings registered in the builder below,
 * because NavHost opens the graph at that destination.
 */
@Composable
fun NavigationGraph(
    modifier: Modifier = Modifier,
    feedSetupDelegateProvider: FeedSetupDelegateProvider,
    navController: NavHostController,
    startDestinationRoute: String,
    onNavigateToPaywallEvent: (PayWallRouter.Destination) -> Unit,
    onNavigationEvent: (NavigationEvent) -> Unit,
) {
    // The trailing lambda runs with a NavGraphBuilder receiver, so every composable call and
    // extension builder inside it adds to this single graph.
    NavHost(
        navController = navController,
        startDestination = startDestinationRoute,
        modifier = modifier
    ) {
        composable(NavigationRoute.Today.route) {
            // feedSetupDelegateProvider is passed by position after the named feedType, so it must
            // stay FeedScreen's second parameter. The wrapping lambda forwards each event
            // unchanged to the caller.
            FeedScreen(
                feedType = FeedType.Today,
                feedSetupDelegateProvider,
                onNavigationEvent = { navigationEvent ->
                    onNavigationEvent.invoke(navigationEvent)
                },
                onNavigateToPaywallEvent = onNavigateToPaywallEvent
            )
        }

        // Same FeedScreen setup as Today; only the FeedType differs, which makes the JustIn route
        // show that feed.
        composable(NavigationRoute.JustIn.route) {
            FeedScreen(
                feedType = FeedType.JustIn,
                feedSetupDelegateProvider,
                onNavigationEvent = { navigationEvent ->
                    onNavigationEvent.invoke(navigationEvent)
                },
                onNavigateToPaywallEvent = onNavigateToPaywallEvent
            )
        }

        // Specials feed, built the same way as the other feed routes.
        composable(NavigationRoute.Specials.route) {
            FeedScreen(
                feedType = FeedType.Specials,
                feedSetupDelegateProvider,
                onNavigationEvent = { navigationEvent ->
                    onNavigationEvent.invoke(navigationEvent)
                },
                onNavigateToPaywallEvent = onNavigateToPaywallEvent
            )
        }

        // Popular feed, built the same way as the other feed routes.
        composable(NavigationRoute.Popular.route) {
            FeedScreen(
                feedType = FeedType.Popular,
                feedSetupDelegateProvider,
                onNavigationEvent = { navigationEvent ->
                    onNavigationEvent.invoke(navigationEvent)
                },
                onNavigateToPaywallEvent = onNavigateToPaywallEvent
            )
        }

        // TV guide feed, built the same way as the other feed routes.
        composable(NavigationRoute.TvGuide.route) {
            FeedScreen(
                feedType = FeedType.TvGuide,
                feedSetupDelegateProvider,
                onNavigationEvent = { navigationEvent ->
                    onNavigationEvent.invoke(navigationEvent)
                },
                onNavigateToPaywallEvent = onNavigateToPaywallEvent
            )
        }

        // The title is resolved from resources during composition, so it follows the current
        // configuration. This screen gets no paywall callback.
        composable(NavigationRoute.Sections.route) {
            SectionsScreen(
                title = stringResource(R.string.SectionList_puzzles_title),
                onNavigationEvent = { navigationEvent ->
                    onNavigationEvent.invoke(navigationEvent)
                }
            )
        }

        // Edition screen
        overviewComposable(
            onNavigationEvent = onNavigationEvent,
            onNavigateToPaywallEvent = onNavigateToPaywallEvent
        )
        // Gets both callbacks, like the overview builder above it.
        editionComposable(
            onNavigationEvent = onNavigationEvent,
            onNavigateToPaywallEvent = onNavigateToPaywallEvent
        )
        // Gets only the navigation callback and no paywall callback.
        classicPaperComposable(
            onNavigationEvent = onNavigationEvent
        )

        // Search screen
        searchComposable(
            onNavigationEvent = onNavigationEvent
        )

        // Archive screen
        composable(NavigationRoute.EditionArchive.route) {
            // Archive screen forwards its events the same way as the feeds.
            ArchiveScreen(
                onNavigationEvent = { navigationEvent ->
                    onNavigationEvent.invoke(navigationEvent)
                }
            )
        }

        // Bookmarks screen
        composable(NavigationRoute.Bookmarks.route) {
            // BookmarksScreen names its parameter onNavigateEvent, not onNavigationEvent; the
            // lambda still forwards to the caller's onNavigationEvent.
            BookmarksScreen(
                onNavigateEvent = { navigationEvent ->
                    onNavigationEvent.invoke(navigationEvent)
                }
            )
        }

        // Composable routes
        feedSectionComposable(
            feedSetupDelegateProvider,
            onNavigationEvent = onNavigationEvent,
            onNavigateToPaywallEvent = onNavigateToPaywallEvent
        )

        // Shares the same delegate provider as the fixed feed routes above.
        feedListComposable(
            feedSetupDelegateProvider,
            onNavigationEvent = onNavigationEvent,
            onNavigateToPaywallEvent = onNavigateToPaywallEvent
        )

        // Gets both callbacks, so it can raise paywall destinations as well as navigation events.
        articleNavigationComposable(
            onNavigationEvent = onNavigationEvent,
            onNavigateToPaywallEvent = onNavigateToPaywallEvent
        )

        // Settings builder, given only the navigation callback.
        settingsComposable(
            onNavigationEvent = onNavigationEvent
        )

        // End of year review
        endOfYearReviewComposable(onNavigationEvent = onNavigationEvent)
    }
}
