/*
 * Adds the bookmark onboarding screen to a navigation graph as a dialog destination keyed by
 * content id and source.
 */
package nl.pellatix.edition.article.navigation

import androidx.compose.ui.window.DialogProperties
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavType
import androidx.navigation.compose.dialog
import androidx.navigation.navArgument
import nl.pellatix.edition.bookmark.onboarding.BookmarkOnboardingScreen
import nl.pellatix.edition.navigation.model.ArticleSource

fun NavGraphBuilder.bookmarkOnboardingDialogNavigation(
    onLoginClick: () -> Unit,
    onCloseClick: () -> Unit
) {
    // The pattern is bookmark_onboarding/{contentId}/{source}, and getBookmarkOnboardingRoute
    // fills it in. The dialog opts out of the platform default width and of fitting system
    // windows.
    dialog(
        route = getBookmarkOnboardingDialogRoute("contentId", "source"),
        arguments = listOf(
            navArgument("contentId") { type = NavType.StringType },
            navArgument("source") { type = NavType.EnumType(ArticleSource::class.java) },
        ),
        dialogProperties = DialogProperties(usePlatformDefaultWidth = false, decorFitsSystemWindows = false),
    ) {
        BookmarkOnboardingScreen(
            onLoginClick = onLoginClick,
            onCloseClick = onCloseClick,
        )
    }
}
