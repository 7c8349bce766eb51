/*
 * Room row of history_position with one item's progress and total length in milliseconds and a
 * completed flag, keyed by itemKey.
 */
package nl.garnolin.mcdpg.amalia.media.data.playback.db.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "history_position")
data class HistoryPositionEntity(
    @PrimaryKey
    val itemKey: String,
    val hasBeenCompleted: Boolean,
    val currentProgressMillis: Long,
    val totalDurationMillis: Long,
)
