/*
 * Flattens a GamePublicationProgress into a database row for storage, the reverse of what
 * GamePublicationProgressConverter and GameStatusDataConverter do when reading.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter

import nl.garnolin.mcdpg.amalia.destination.games.data.db.gamesdestination.progress.GamePublicationProgressEntity
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GamePublication
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GamePublicationProgress
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GameStatusData

class GamePublicationProgressEntityConverter {

    fun from(
        progress: GamePublicationProgress,
        publication: GamePublication,
        timestamp: Long
    ): GamePublicationProgressEntity {
        // Each value kind is stored as text plus a unit tag, so one row shape can hold times,
        // attempts and points; for example Milliseconds(1500) becomes value "1500" with the
        // Milliseconds unit value. The private Progress holder only carries rank, value and unit
        // out of the when.
        val progressValue = when (val progressValue = progress.statusData.value) {
            is GameStatusData.Value.Milliseconds -> {
                Progress(
                    rank = progress.statusData.rank,
                    value = progressValue.milliseconds.toString(),
                    unit = GamePublicationProgressEntity.Unit.Milliseconds.value
                )
            }

            is GameStatusData.Value.Attempts -> {
                Progress(
                    rank = progress.statusData.rank,
                    value = progressValue.attempts.toString(),
                    unit = GamePublicationProgressEntity.Unit.Attempts.value
                )
            }

            is GameStatusData.Value.Points -> {
                Progress(
                    rank = progress.statusData.rank,
                    value = progressValue.points.toString(),
                    unit = GamePublicationProgressEntity.Unit.Points.value
                )
            }
        }

        // The three ids come from the publication argument, not from the progress, so the caller
        // must pass the publication this progress belongs to. createdAt is the caller's timestamp.
        return GamePublicationProgressEntity(
            gamePublicationId = publication.publicationId,
            gameVariantId = publication.gameVariantId,
            gameId = publication.gameId,
            rank = progressValue.rank,
            value = progressValue.value,
            unit = progressValue.unit,
            createdAt = timestamp
        )
    }

    private data class Progress(val rank: String?, val unit: String, val value: String)
}
