/*
 * Registers the settings-area destinations on a navigation graph, mapping each route to the screen
 * it shows. Every screen reports navigation through the one onNavigationEvent callback the caller
 * passes in; some receive it whole, while others get a closure that only emits
 * NavigationEvent.Action.Back.
 */
package nl.pellatix.edition.ui.compose.navigation.graph

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import nl.pellatix.edition.debug.DebugDeveloperScreen
import nl.pellatix.edition.feature.app.info.AppInfoScreen
import nl.pellatix.edition.navigation.model.NavigationEvent
import nl.pellatix.edition.navigation.model.NavigationRoute
import nl.pellatix.edition.push.ui.sections.view.PushSettingsScreen
import nl.pellatix.edition.settings.ui.SettingsMenuScreen
import nl.pellatix.edition.settings.ui.SettingsSubMenuScreen
import nl.pellatix.edition.ui.compose.navigation.transitions.slideComposable
import nl.pellatix.edition.ui.darkmodesettings.DarkModeSettingsScreen
import nl.pellatix.edition.ui.papersettings.ClassicPaperSettingsScreen
import nl.pellatix.feature.component.privacy.presentation.PrivacyWallScreen
import nl.pellatix.feature.component.privacy.presentation.PrivacyWallScreenContext

/**
 * As an extension on NavGraphBuilder, this must run inside a navigation graph builder; it only
 * registers routes and draws nothing itself.
 */
fun NavGraphBuilder.settingsComposable(
    onNavigationEvent: (NavigationEvent) -> Unit
) {
    slideComposable(route = NavigationRoute.SettingsMenu.route) {
        SettingsMenuScreen(
            onNavigationEvent = onNavigationEvent
        )
    }
    // The route ends in a {title} string argument, so a navigation target must append a segment:
    // the SettingsSubMenu route followed by /Account matches here with title equal to Account.
    // This block does not read the argument.
    slideComposable(
        route = "${NavigationRoute.SettingsSubMenu.route}/{title}",
        arguments = listOf(
            navArgument("title") { type = NavType.StringType }
        ),
    ) {
        SettingsSubMenuScreen(onNavigationEvent)
    }

    slideComposable(route = NavigationRoute.ClassicPaperSettings.route) {
        // This screen cannot raise arbitrary navigation events; its back press is always turned
        // into a Back event.
        ClassicPaperSettingsScreen(
            onBackPressed = { onNavigationEvent(NavigationEvent.Action.Back) },
        )
    }

    slideComposable(route = NavigationRoute.DarkModeSettings.route) {
        // Closing dark mode settings also maps only to Back.
        DarkModeSettingsScreen(
            onClose = { onNavigationEvent(NavigationEvent.Action.Back) },
        )
    }

    slideComposable(route = NavigationRoute.AppInfo.route) {
        AppInfoScreen(
            onNavigationEvent = onNavigationEvent
        )
    }
    slideComposable(route = NavigationRoute.DeveloperMenu.route) {
        DebugDeveloperScreen(onNavigationEvent = onNavigationEvent)
    }
    // Privacy wall opened from settings uses the default transition instead of the slide.
    composable(route = NavigationRoute.MenuPrivacyWall.route) {
        // The Settings context is passed to the privacy wall screen, and closing it maps to Back.
        PrivacyWallScreen(
            context = PrivacyWallScreenContext.Settings,
            onPrivacyWallClosed = { onNavigationEvent(NavigationEvent.Action.Back) },
        )
    }

    slideComposable(route = NavigationRoute.PushSettings.route) {
        PushSettingsScreen(
            onNavigationEvent = onNavigationEvent
        )
    }
}
