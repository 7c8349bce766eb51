/*
 * Adds the article pager destination to a navigation graph and forwards both the navigation
 * callback and the paywall callback to the pager. The route is built from the Article base route
 * and four argument names. Selected article id and source are required, while classic paper id and
 * moment id are optional strings that default to null.
 */
package nl.pellatix.edition.ui.compose.navigation.graph

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import nl.pellatix.edition.article.navigation.getArticlePagerComposableRoute
import nl.pellatix.edition.article.presentation.ArticlePagerComponent
import nl.pellatix.edition.navigation.model.ArticleSource
import nl.pellatix.edition.navigation.model.NavigationEvent
import nl.pellatix.edition.temptation.presentation.PayWallRouter
import nl.pellatix.edition.navigation.model.NavigationRoute

fun NavGraphBuilder.articleNavigationComposable(
    onNavigationEvent: (NavigationEvent) -> Unit,
    onNavigateToPaywallEvent: (PayWallRouter.Destination) -> Unit,
) {
    // These four name strings are the same ones declared as navArguments below, so rename both
    // places together.
    composable(
        route = getArticlePagerComposableRoute(
            NavigationRoute.Article.route,
            "SELECTED_ARTICLE_ID",
            "SOURCE",
            "CLASSIC_PAPER_ID",
            "MOMENT_ID_EXTRA",
        ),
        arguments = listOf(
            navArgument("SELECTED_ARTICLE_ID") {
                type = NavType.StringType
            },
            navArgument("SOURCE") {
                // SOURCE is read back as an ArticleSource enum value by its constant name.
                type = NavType.EnumType(ArticleSource::class.java)
            },
            navArgument("CLASSIC_PAPER_ID") {
                type = NavType.StringType
                // Nullable with a null default, so the destination still resolves when no classic
                // paper id is supplied; MOMENT_ID_EXTRA follows the same rule.
                nullable = true
                defaultValue = null
            },
            navArgument("MOMENT_ID_EXTRA") {
                type = NavType.StringType
                nullable = true
                defaultValue = null
            },
        ),
    ) {
        ArticlePagerComponent(
            onNavigationEvent = onNavigationEvent,
            onNavigateToPaywallEvent = onNavigateToPaywallEvent,
        )
    }
}
