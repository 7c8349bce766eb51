/*
 * Room table that records which mcId values are bookmarked and when each one was added.
 */
package nl.garnolin.mcdpg.amalia.podcast.bookmark.db.entity

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

@Entity(
    tableName = "PodcastBookmarkCore",
    indices = [
        Index(
            value = ["mcId"],
            unique = true,
        ),
    ],
)
/**
 * getAll sorts these rows by timestampAdded, newest first.
 */
internal data class PodcastBookmarkCoreEntity(
    @PrimaryKey
    val mcId: String,
    val timestampAdded: Long,
)
