/*
 * Room access to the history table: upsert inserts or replaces a row by its key, and the reads
 * test for a key or load all rows.
 */
package nl.garnolin.mcdpg.amalia.media.data.playback.db.dao

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Upsert
import nl.garnolin.mcdpg.amalia.media.data.playback.db.entity.HistoryEntity

@Dao
interface HistoryDao {
    @Upsert
    suspend fun upsert(item: HistoryEntity)
    @Query("SELECT EXISTS(SELECT 1 FROM history WHERE `key` = :key)")
    suspend fun containsHistoryEntity(key: String): Boolean
    /**
     * There is no ORDER BY, so the row order is unspecified.
     */
    @Query("SELECT * FROM history")
    suspend fun getAll(): List<HistoryEntity>
}
