/*
 * Flattens a GamePublicationResult into a database row, mirroring the progress entity converter
 * but recording an update time alongside the creation time.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter

import nl.garnolin.mcdpg.amalia.destination.games.data.db.gamesdestination.result.GamePublicationResultEntity
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GamePublication
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GamePublicationResult
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GameStatusData

class GamePublicationResultEntityConverter {

    fun from(
        result: GamePublicationResult,
        publication: GamePublication,
        createdTimestamp: Long,
        updatedTimestamp: Long
    ): GamePublicationResultEntity {
        // The typed value is written as text with a matching unit tag, which
        // GameStatusDataConverter later parses back; for example Attempts(3) is stored as value
        // "3" with the Attempts unit value. The rank is copied as is, including null.
        val resultValue = when (val resultValue = result.statusData.value) {
            is GameStatusData.Value.Milliseconds -> {
                Result(
                    rank = result.statusData.rank,
                    value = resultValue.milliseconds.toString(),
                    unit = GamePublicationResultEntity.Unit.Milliseconds.value
                )
            }

            is GameStatusData.Value.Attempts -> {
                Result(
                    rank = result.statusData.rank,
                    value = resultValue.attempts.toString(),
                    unit = GamePublicationResultEntity.Unit.Attempts.value
                )
            }

            is GameStatusData.Value.Points -> {
                Result(
                    rank = result.statusData.rank,
                    value = resultValue.points.toString(),
                    unit = GamePublicationResultEntity.Unit.Points.value
                )
            }
        }

        // The ids come from the publication argument rather than the result. Both timestamps are
        // taken as given, so the caller decides whether a rewritten row keeps its earlier
        // createdAt.
        return GamePublicationResultEntity(
            gamePublicationId = publication.publicationId,
            gameVariantId = publication.gameVariantId,
            gameId = publication.gameId,
            rank = resultValue.rank,
            value = resultValue.value,
            unit = resultValue.unit,
            createdAt = createdTimestamp,
            updatedAt = updatedTimestamp
        )
    }

    private data class Result(val rank: String?, val unit: String, val value: String)
}
