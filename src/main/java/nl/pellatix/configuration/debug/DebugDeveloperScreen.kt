package nl.pellatix.configuration.debug

import androidx.compose.runtime.Composable
import nl.pellatix.edition.navigation.model.NavigationEvent

/**
 * DebugActivity's form of the developer menu: the edition's DebugDeveloperScreen, its navigation
 * events told as DebugNavigation and its Close (Back) as onClose.
 */
@Composable
fun DebugDeveloperScreen(
    onNavigation: (DebugNavigation) -> Unit,
    onClose: () -> Unit,
) {
    nl.pellatix.edition.debug.DebugDeveloperScreen { event ->
        when (event) {
            is NavigationEvent.Route.Articles -> onNavigation(DebugNavigation.Article(event.destination))
            is NavigationEvent.Deeplink -> onNavigation(DebugNavigation.Deeplink(event.url))
            NavigationEvent.Action.Back -> onClose()
            else -> Unit
        }
    }
}
