/*
 * Room table named PodcastBookmarkCached that caches episode details for each mcId, apart from the
 * core bookmark rows.
 */
package nl.garnolin.mcdpg.amalia.podcast.bookmark.db.entity

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

@Entity(
    tableName = "PodcastBookmarkCached",
    indices = [
        Index(
            value = ["mcId"],
            unique = true,
        ),
    ],
)
/**
 * seriesName is the only nullable column and comes from the version 2 migration. Every other field
 * is non-null and must be set on each upsert.
 */
internal data class PodcastBookmarkMetaEntity(
    @PrimaryKey
    val mcId: String,
    val title: String,
    val description: String,
    val imageUrl: String,
    val contentAccessCategory: String,
    val duration: Long,
    val episode: Int,
    val season: Int,
    val publicationTimestamp: Long,
    val seriesName: String?,
    val episodeType: String,
    val type: String,
)
