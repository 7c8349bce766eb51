/*
 * Registers the classic paper screen under the ClassicPaper route with two required path segments,
 * a paper id and a date, both typed as strings. The screen receives only the navigation callback;
 * the id and date travel as navigation arguments.
 */
package nl.pellatix.edition.ui.compose.navigation.graph

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import nl.pellatix.edition.feature.classic.paper.ClassicPaperScreen
import nl.pellatix.edition.navigation.model.NavigationEvent
import nl.pellatix.edition.navigation.model.NavigationRoute

fun NavGraphBuilder.classicPaperComposable(
    onNavigationEvent: (NavigationEvent) -> Unit,
) {
    composable(
        route = "${NavigationRoute.ClassicPaper.route}/{EXTRA_CLASSIC_PAPER_ID}/{EXTRA_CLASSIC_PAPER_DATE}",
        arguments = listOf(
            navArgument("EXTRA_CLASSIC_PAPER_ID") {
                type = NavType.StringType
            },
            navArgument("EXTRA_CLASSIC_PAPER_DATE") {
                type = NavType.StringType
            },
        ),
    ) {
        ClassicPaperScreen(
            onNavigationEvent = onNavigationEvent,
        )
    }
}
