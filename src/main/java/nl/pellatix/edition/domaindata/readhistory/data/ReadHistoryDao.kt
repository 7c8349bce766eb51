/*
 * Defines read-history data access: a replacing insert, a lookup by key, and a transactional
 * upsert that counts reads.
 */
package nl.pellatix.edition.domaindata.readhistory.data

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import nl.pellatix.edition.domaindata.readhistory.model.ReadHistoryInfo

@Dao
abstract class ReadHistoryDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun insertReadHistory(readHistoryInfo: ReadHistoryInfo)

    @Query("SELECT * FROM `readHistory` WHERE `key` = :key LIMIT 1")
    abstract suspend fun findByKey(key: String): ReadHistoryInfo?

    // Stores the entry, keeping the original creation time and bumping the read count.
    @Transaction
    open suspend fun createOrIncreaseReadHistory(readHistoryInfo: ReadHistoryInfo): ReadHistoryInfo {
        val now = System.currentTimeMillis()
        val existing = findByKey(readHistoryInfo.key)
        // Example: a stored count of 3 gives 4 and no row gives 1; a stored -2 is clamped to 0, so
        // it also gives 1.
        val nextReadCount = (existing?.readCount ?: 0).coerceAtLeast(0) + 1
        val updated = readHistoryInfo.copy(
            readCount = nextReadCount,
            createdAt = existing?.createdAt ?: now,
            updatedAt = now,
        )
        // REPLACE overwrites the row with the same key, so the fields built above become the whole
        // row.
        insertReadHistory(updated)
        return updated
    }
}
