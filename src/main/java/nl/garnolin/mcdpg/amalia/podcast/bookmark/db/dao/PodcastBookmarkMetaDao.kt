/*
 * Stores cached episode metadata and looks it up by mcId, separately from the core bookmark rows.
 */
package nl.garnolin.mcdpg.amalia.podcast.bookmark.db.dao

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Upsert
import nl.garnolin.mcdpg.amalia.podcast.bookmark.db.entity.PodcastBookmarkMetaEntity

@Dao
internal interface PodcastBookmarkMetaDao {

    /**
     * Replaces any existing row with the same mcId.
     */
    @Upsert
    suspend fun upsert(item: PodcastBookmarkMetaEntity)

    @Query("SELECT * FROM PodcastBookmarkCached WHERE mcId = :id")
    suspend fun getWithId(id: String): PodcastBookmarkMetaEntity?
}
