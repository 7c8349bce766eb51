/*
 * Reads and writes per-publication results: upsert inserts or updates a row by primary key,
 * getById returns null when nothing matches, and getByIds emits the matching rows again on table
 * changes.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.db.gamesdestination.result

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Upsert
import kotlinx.coroutines.flow.Flow

@Dao
interface GamePublicationResultDao {
    @Upsert
    suspend fun upsert(entity: GamePublicationResultEntity)

    @Query(
        """
        SELECT * FROM GamePublicationResult
        WHERE gamePublicationId = :gamePublicationId
        """,
    )
    suspend fun getById(gamePublicationId: String): GamePublicationResultEntity?

    @Query(
        """
        SELECT * FROM GamePublicationResult
        WHERE gamePublicationId IN (:gamePublicationIds)
        """,
    )
    fun getByIds(gamePublicationIds: List<String>): Flow<List<GamePublicationResultEntity>>
}
