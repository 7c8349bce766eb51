/*
 * Room entity for the readHistory table, with one row per key holding display data, a read count
 * that starts at zero, and times in epoch milliseconds.
 */
package nl.pellatix.edition.domaindata.readhistory.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Both time defaults are evaluated at construction, and copy() keeps the existing values unless
 * they are set.
 */
@Entity(tableName = "readHistory")
data class ReadHistoryInfo(
    @PrimaryKey val key: String,
    val title: String,
    @ColumnInfo(name = "image_url") val imageUrl: String?,
    @ColumnInfo(name = "history_type") val historyType: ReadHistoryType,
    @ColumnInfo(name = "published_at") val publishedAt: String?,
    @ColumnInfo(name = "read_count") val readCount: Int = 0,
    @ColumnInfo(name = "created_at") val createdAt: Long = System.currentTimeMillis(), // Milliseconds
    @ColumnInfo(name = "updated_at") val updatedAt: Long = System.currentTimeMillis() // Milliseconds
)
