/*
 * Gives Room access to stored game publication progress. Rows are written one at a time and read
 * back as an observed list holding the newest row for each requested publication.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.db.gamesdestination.progress

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import kotlinx.coroutines.flow.Flow

@Dao
interface GamePublicationProgressDao {

    /**
     * REPLACE overwrites a row whose gamePublicationId and createdAt match the composite key
     * instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(entity: GamePublicationProgressEntity)

    // Latest progress entry per game publication among the given ids.
    @Query(
        value = """
            SELECT * FROM GamePublicationProgress AS progress
            WHERE progress.gamePublicationId IN (:gamePublicationIds)
            AND progress.createdAt = (
                SELECT MAX(latest.createdAt) FROM GamePublicationProgress AS latest
                WHERE latest.gamePublicationId = progress.gamePublicationId
            )
        """
    )
    fun getLatestByIds(gamePublicationIds: List<String>): Flow<List<GamePublicationProgressEntity>>
}
