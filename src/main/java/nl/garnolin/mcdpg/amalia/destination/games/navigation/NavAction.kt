/*
 * A backstack, listed with Home first, plus an optional game player to open.
 */
package nl.garnolin.mcdpg.amalia.destination.games.navigation

import nl.garnolin.mcdpg.amalia.destination.games.feature.player.GamePlayerHostData

data class NavAction(val destinations: List<NavigationDestination>, val gamePlayer: GamePlayerHostData?)
