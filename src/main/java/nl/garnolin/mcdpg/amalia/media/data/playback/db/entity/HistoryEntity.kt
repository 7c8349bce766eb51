/*
 * Room row of the history table, one per key; lastModified is the field history lists are sorted
 * on, newest first.
 */
package nl.garnolin.mcdpg.amalia.media.data.playback.db.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "history")
data class HistoryEntity(
    @PrimaryKey
    val key: String,
    val mediaId: String,
    val sourceType: String,
    val title: String,
    val subtitle: String,
    val poster: String,
    val lastModified: Long,
    val isPremium: Boolean,
)
