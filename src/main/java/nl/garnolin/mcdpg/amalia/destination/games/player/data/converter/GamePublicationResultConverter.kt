/*
 * Wraps converted in-game status data with a publication id to report a final result.
 */
package nl.garnolin.mcdpg.amalia.destination.games.player.data.converter

import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GamePublicationResult
import nl.garnolin.mcdpg.amalia.game.player.gameview.data.AmaliaInGameStatusData

public class GamePublicationResultConverter(
    private val gameStatusDataConverter: GameStatusDataConverter,
) {
    /**
     * Same shape as the progress conversion, but it produces a result type.
     */
    public fun from(gamePublicationId: String, data: AmaliaInGameStatusData): GamePublicationResult = GamePublicationResult(
        gamePublicationId = gamePublicationId,
        statusData = gameStatusDataConverter.from(data),
    )
}
