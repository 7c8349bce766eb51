package nl.garnolin.mcdpg.amalia.destination.games.feature.player

import nl.garnolin.mcdpg.amalia.destination.games.player.ui.factory.AmaliaGamesDestinationPlayerResult

/**
 * Represents the state of the game player host.
 *
 * @property error The error that occurred, if any.
 */
data class GamePlayerHostViewState(
    val error: AmaliaGamesDestinationPlayerResult.Error? = null
)
