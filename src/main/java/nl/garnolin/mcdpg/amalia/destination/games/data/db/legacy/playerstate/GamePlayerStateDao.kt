/*
 * Keeps legacy per-publication player state: upsert writes a row, getByIds observes rows for the
 * given publications, and the delete query prunes stale rows.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.db.legacy.playerstate

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Upsert
import kotlinx.coroutines.flow.Flow

@Dao
interface GamePlayerStateDao {
    @Upsert
    suspend fun upsert(entity: GamePlayerStateEntity)

    @Query(
        """
        SELECT * FROM GamePlayerState
        WHERE publicationId IN (:publicationIds)
        """,
    )
    fun getByIds(publicationIds: List<String>): Flow<List<GamePlayerStateEntity>>

    /**
     * The comparison is strict, so a row updated exactly at the cutoff is kept.
     */
    @Query(
        """
        DELETE FROM GamePlayerState 
        WHERE timestampLastUpdated < :cutoffDateInMillis
        """,
    )
    suspend fun deleteWhereTimestampUpdatedOlderThan(cutoffDateInMillis: Long)
}
