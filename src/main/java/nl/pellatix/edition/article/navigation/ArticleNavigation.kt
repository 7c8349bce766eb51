/*
 * Hosts the article screens in a Compose navigation graph: the article pager destination and the
 * bookmark onboarding dialog. Events from these screens go to the caller's callbacks rather than
 * being handled here, and the pager destination uses the single view model passed in.
 */
package nl.pellatix.edition.article.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import nl.pellatix.edition.article.presentation.ArticlePagerViewModel
import nl.pellatix.edition.article.presentation.interaction.ArticleNavigateEvent
import nl.pellatix.edition.article.presentation.ui.ArticlePager
import nl.pellatix.edition.navigation.model.ArticleSource
import nl.pellatix.edition.temptation.presentation.PayWallRouter

@Composable
fun ArticleNavigation(
    viewModel: ArticlePagerViewModel,
    navController: NavHostController,
    startDestination: String,
    onNavigationEvent: (ArticleNavigateEvent) -> Unit,
    onPayWallEvent: (PayWallRouter.Destination) -> Unit,
) {
    NavHost(
        navController = navController,
        startDestination = startDestination,
    ) {
        // The pattern here is
        // article_pager/{SELECTED_ARTICLE_ID}/{SOURCE}?CLASSIC_PAPER_ID={CLASSIC_PAPER_ID}&MOMENT_ID_EXTRA={MOMENT_ID_EXTRA}.
        // These names must match the navArgument keys below. The two query values are nullable
        // with a null default, so routes without them still match.
        composable(
            getArticlePagerComposableRoute(
                ArticleRoute.ArticlePager.route,
                "SELECTED_ARTICLE_ID",
                "SOURCE",
                "CLASSIC_PAPER_ID",
                "MOMENT_ID_EXTRA"
            ),
            arguments = listOf(
                navArgument("SELECTED_ARTICLE_ID") { type = NavType.StringType },
                navArgument("SOURCE") { type = NavType.EnumType(ArticleSource::class.java) },
                navArgument("CLASSIC_PAPER_ID") { type = NavType.StringType; nullable = true; defaultValue = null },
                navArgument("MOMENT_ID_EXTRA") { type = NavType.StringType; nullable = true; defaultValue = null },
            )
        ) {
            ArticlePager(viewModel, onNavigationEvent, onPayWallEvent)
        }
        // Dialog button clicks become Login and CloseBookmarkOnboarding events for the caller.
        bookmarkOnboardingDialogNavigation(
            onLoginClick = { onNavigationEvent(ArticleNavigateEvent.Login) },
            onCloseClick = { onNavigationEvent(ArticleNavigateEvent.CloseBookmarkOnboarding) }
        )
    }
}
