/*
 * Turns a route into a NavAction. The home route gives only Home, and a details route gives its
 * details screen. FromHome also puts Home beneath the details screen, while Standalone leaves it
 * alone. Both details routes turn an optional publication into player host data, and the two
 * buildNav overloads do the field mapping.
 */
package nl.garnolin.mcdpg.amalia.destination.games.navigation

import nl.garnolin.mcdpg.amalia.destination.games.feature.player.GamePlayerHostData

class NavigationDestinationBackstackFactory {

    fun createBackstack(route: MCDPGGamesDestinationRoute): NavAction {
        return when (route) {
            is MCDPGGamesDestinationRoute.Home -> {
                NavAction(listOf(NavigationDestination.Home), null)
            }

            is MCDPGGamesDestinationRoute.Details.FromHome -> {
                val details = buildNav(route.id)
                // A null publication gives a null player, so only the backstack is opened.
                val gamePlayer = route.id.publication?.let(::buildNav)
                NavAction(listOf(NavigationDestination.Home, details), gamePlayer)
            }

            is MCDPGGamesDestinationRoute.Details.Standalone -> {
                val gamePlayer = route.id.publication?.let(::buildNav)
                NavAction(listOf(buildNav(route.id)), gamePlayer)
            }
        }
    }

    fun buildNav(id: MCDPGGamesDestinationRoute.Details.Id): NavigationDestination.Details {
        return NavigationDestination.Details(
            gameId = id.gameId,
            variant = id.variantId?.let(NavigationDestination.Details.Variant::Custom) ?: NavigationDestination.Details.Variant.Default
        )
    }

    fun buildNav(publication: MCDPGGamesDestinationRoute.Details.Id.Publication): GamePlayerHostData {
        return GamePlayerHostData(publication.publicationId, publication.startParams)
    }
}
