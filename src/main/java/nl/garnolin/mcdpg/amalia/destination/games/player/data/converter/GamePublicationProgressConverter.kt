/*
 * Wraps converted in-game status data with a publication id to report progress.
 */
package nl.garnolin.mcdpg.amalia.destination.games.player.data.converter

import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GamePublicationProgress
import nl.garnolin.mcdpg.amalia.game.player.gameview.data.AmaliaInGameStatusData

public class GamePublicationProgressConverter(
    private val gameStatusDataConverter: GameStatusDataConverter,
) {
    /**
     * The status conversion is delegated, so progress and results share one mapping.
     */
    public fun from(gamePublicationId: String, data: AmaliaInGameStatusData): GamePublicationProgress = GamePublicationProgress(
        gamePublicationId = gamePublicationId,
        statusData = gameStatusDataConverter.from(data),
    )
}
