/*
 * Rebuilds the typed GameStatusData from the text value and unit stored on result and progress
 * rows. There is one overload per entity type, and both follow the same parsing rules.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter

import java.math.BigDecimal

import nl.garnolin.mcdpg.amalia.destination.games.data.db.gamesdestination.progress.GamePublicationProgressEntity
import nl.garnolin.mcdpg.amalia.destination.games.data.db.gamesdestination.result.GamePublicationResultEntity
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GameStatusData

class GameStatusDataConverter {

    fun from(entity: GamePublicationResultEntity): GameStatusData {
        // The unit tag picks the parser: Attempts uses toInt, Milliseconds uses toLong and Points
        // uses BigDecimal, so "12.50" with the Points unit keeps its two decimals. Text that does
        // not parse as the chosen type throws NumberFormatException.
        return GameStatusData(
            rank = entity.rank,
            value = when (GamePublicationResultEntity.Unit.from(entity.unit)) {
                GamePublicationResultEntity.Unit.Attempts -> GameStatusData.Value.Attempts(entity.value.toInt())
                GamePublicationResultEntity.Unit.Milliseconds -> GameStatusData.Value.Milliseconds(entity.value.toLong())
                GamePublicationResultEntity.Unit.Points -> GameStatusData.Value.Points(BigDecimal(entity.value))
            }
        )
    }

    /**
     * Applies the same mapping as the result overload, using the progress entity's own unit enum.
     */
    fun from(entity: GamePublicationProgressEntity): GameStatusData {
        return GameStatusData(
            rank = entity.rank,
            value = when (GamePublicationProgressEntity.Unit.from(entity.unit)) {
                GamePublicationProgressEntity.Unit.Attempts -> GameStatusData.Value.Attempts(entity.value.toInt())
                GamePublicationProgressEntity.Unit.Milliseconds -> GameStatusData.Value.Milliseconds(
                    entity.value.toLong()
                )

                GamePublicationProgressEntity.Unit.Points -> GameStatusData.Value.Points(BigDecimal(entity.value))
            }
        )
    }
}
