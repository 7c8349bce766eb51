/*
 * Reads and writes the PodcastBookmarkCore table. getAll runs inside one transaction, loads each
 * core row together with its related metadata, and returns the rows with the newest timestampAdded
 * first.
 */
package nl.garnolin.mcdpg.amalia.podcast.bookmark.db.dao

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Upsert
import nl.garnolin.mcdpg.amalia.podcast.bookmark.db.entity.PodcastBookmarkCoreEntity
import nl.garnolin.mcdpg.amalia.podcast.bookmark.db.entity.PodcastBookmarkCoreWithMetaEntity

@Dao
internal interface PodcastBookmarkCoreDao {

    /**
     * Writing an mcId that already exists replaces its row, so adding a bookmark again refreshes
     * timestampAdded.
     */
    @Upsert
    suspend fun upsert(item: PodcastBookmarkCoreEntity)

    /**
     * Deletes only the core row and leaves any matching PodcastBookmarkCached row in place.
     */
    @Query("DELETE FROM PodcastBookmarkCore WHERE mcId = :mcId")
    suspend fun delete(mcId: String)

    /**
     * Returns null when no row has this mcId.
     */
    @Query("SELECT * FROM PodcastBookmarkCore WHERE mcId = :id")
    suspend fun getWithId(id: String): PodcastBookmarkCoreEntity?

    @Transaction
    @Query("SELECT * FROM PodcastBookmarkCore ORDER BY timestampAdded DESC")
    suspend fun getAll(): List<PodcastBookmarkCoreWithMetaEntity>
}
