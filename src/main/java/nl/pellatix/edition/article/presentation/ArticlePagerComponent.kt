/*
 * Shows the article pager inside its own navigation graph, with the start route built from the
 * view model's selected article, article source, classic paper and moment values. Events raised
 * inside that graph are translated in one `when`: most become app-level NavigationEvents for the
 * caller, and paywall events pass straight through. Bookmark onboarding stays local: it pushes or
 * pops a destination on the inner controller and keeps the view model's onboarding-visibility flag
 * in step.
 */
package nl.pellatix.edition.article.presentation

import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.compose.rememberNavController
import nl.pellatix.edition.article.navigation.ArticleNavigation
import nl.pellatix.edition.article.navigation.ArticleRoute
import nl.pellatix.edition.article.navigation.getArticlePagerRoute
import nl.pellatix.edition.article.navigation.getBookmarkOnboardingRoute
import nl.pellatix.edition.article.presentation.interaction.ArticleNavigateEvent
import nl.pellatix.edition.identity.domain.model.LoginMedium
import nl.pellatix.edition.navigation.model.NavigationEvent
import nl.pellatix.edition.temptation.presentation.PayWallRouter

@Composable
fun ArticlePagerComponent(
    onNavigationEvent: (NavigationEvent) -> Unit,
    onNavigateToPaywallEvent: (PayWallRouter.Destination) -> Unit
) {
    // The same view model instance is read for the route, passed to ArticleNavigation and updated
    // by the event handler below.
    val viewModel = hiltViewModel<ArticlePagerViewModel>()
    // This controller is separate from the caller's, so navigate and popBackStack here change only
    // the article graph's back stack.
    val navController = rememberNavController()

    // This is recomputed on every recomposition from the view model's current getter values.
    val articlePagerRoute = getArticlePagerRoute(
        route = ArticleRoute.ArticlePager.route,
        selectedArticleId = viewModel.getSelectedArticleId(),
        articleSource = viewModel.getArticleSource(),
        classicPaperId = viewModel.getClassicPaperId(),
        momentIdExtra = viewModel.getMomentId()
    )

    ArticleNavigation(
        viewModel = viewModel,
        navController = navController,
        startDestination = articlePagerRoute,
        onNavigationEvent = { navigation ->
            when (navigation) {
                // Close leaves the whole pager through the caller's Back action instead of popping
                // the inner stack.
                ArticleNavigateEvent.Close ->
                    onNavigationEvent.invoke(NavigationEvent.Action.Back)
                // Login is routed with the current login state and the TEMPTATION medium.
                ArticleNavigateEvent.Login ->
                    onNavigationEvent.invoke(
                        NavigationEvent.Router.Login(
                            viewModel.isLoggedIn(),
                            LoginMedium.TEMPTATION
                        )
                    )
                is ArticleNavigateEvent.OpenArticle ->
                    onNavigationEvent.invoke(NavigationEvent.Route.Articles(navigation.articleDestination))
                is ArticleNavigateEvent.OpenLink ->
                    onNavigationEvent.invoke(NavigationEvent.Deeplink(navigation.link))
                is ArticleNavigateEvent.Share ->
                    onNavigationEvent.invoke(NavigationEvent.Router.Share(navigation.shareEvent))
                ArticleNavigateEvent.UpdateApp ->
                    onNavigationEvent.invoke(NavigationEvent.Router.UpdateApp)
                is ArticleNavigateEvent.BookmarkOnboarding -> {
                    // The flag is set before navigating, and launchSingleTop keeps a repeated
                    // event from stacking a second onboarding entry when one is already on top.
                    viewModel.onBookmarkOnboardingVisibilityChanged(isOnboardingShown = true)
                    navController.navigate(
                        route = getBookmarkOnboardingRoute(
                            contentId = navigation.contentId,
                            source = navigation.source
                        ),
                        builder = {
                            launchSingleTop = true
                        }
                    )
                }
                // Clears the flag, then popBackStack removes whatever entry is on top, which is
                // expected to be the onboarding destination.
                ArticleNavigateEvent.CloseBookmarkOnboarding -> {
                    viewModel.onBookmarkOnboardingVisibilityChanged(isOnboardingShown = false)
                    navController.popBackStack()
                }
                is ArticleNavigateEvent.OpenNotificationSettings ->
                    onNavigationEvent.invoke(NavigationEvent.Action.PushPermission)
            }
        },
        onPayWallEvent = onNavigateToPaywallEvent
    )
}
