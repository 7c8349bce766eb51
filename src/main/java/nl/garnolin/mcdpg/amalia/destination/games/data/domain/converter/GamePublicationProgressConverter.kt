/*
 * Reads a stored progress row back into a GamePublicationProgress. It keeps the row's publication
 * id and lets GameStatusDataConverter rebuild the rank and typed value from the stored text value
 * and unit.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter

import nl.garnolin.mcdpg.amalia.destination.games.data.db.gamesdestination.progress.GamePublicationProgressEntity
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GamePublicationProgress

class GamePublicationProgressConverter(
    private val gameStatusDataConverter: GameStatusDataConverter
) {

    fun from(entity: GamePublicationProgressEntity): GamePublicationProgress {
        return GamePublicationProgress(
            gamePublicationId = entity.gamePublicationId,
            statusData = gameStatusDataConverter.from(entity)
        )
    }
}
