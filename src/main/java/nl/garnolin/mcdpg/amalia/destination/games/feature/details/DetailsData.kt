/*
 * Bundles a game's details with its push state into one value, with data-class equality and copy.
 */
package nl.garnolin.mcdpg.amalia.destination.games.feature.details

import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GameDetails
import nl.garnolin.mcdpg.amalia.destination.games.data.usecase.push.AmaliaGamePushState

data class DetailsData(
    val gameDetails: GameDetails,
    val pushState: AmaliaGamePushState,
)
