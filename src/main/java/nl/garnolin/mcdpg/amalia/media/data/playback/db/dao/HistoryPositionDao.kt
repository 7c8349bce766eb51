/*
 * Stores and reads one saved playback position per item: upsert replaces the row with the same
 * itemKey, and get returns null when no row matches.
 */
package nl.garnolin.mcdpg.amalia.media.data.playback.db.dao

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Upsert
import nl.garnolin.mcdpg.amalia.media.data.playback.db.entity.HistoryPositionEntity

@Dao
interface HistoryPositionDao {
    @Upsert
    suspend fun upsert(item: HistoryPositionEntity)
    @Query("SELECT * FROM history_position WHERE `itemKey` = :key LIMIT 1")
    suspend fun get(key: String): HistoryPositionEntity?
}
