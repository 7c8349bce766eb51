/*
 * Reads a stored result row back into a GamePublicationResult. It keeps the row's publication id
 * and lets GameStatusDataConverter rebuild the rank and typed value from the stored text value and
 * unit.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter

import nl.garnolin.mcdpg.amalia.destination.games.data.db.gamesdestination.result.GamePublicationResultEntity
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GamePublicationResult

class GamePublicationResultConverter(
    private val gameStatusDataConverter: GameStatusDataConverter
) {

    fun from(entity: GamePublicationResultEntity): GamePublicationResult {
        return GamePublicationResult(
            gamePublicationId = entity.gamePublicationId,
            statusData = gameStatusDataConverter.from(entity)
        )
    }
}
