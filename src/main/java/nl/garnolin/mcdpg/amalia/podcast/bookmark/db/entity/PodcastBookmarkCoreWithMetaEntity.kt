package nl.garnolin.mcdpg.amalia.podcast.bookmark.db.entity

import androidx.room.Embedded
import androidx.room.Relation

/**
 * A bookmark row with the cached episode metadata of the same mcId.
 */
internal data class PodcastBookmarkCoreWithMetaEntity(
    @Embedded
    val core: PodcastBookmarkCoreEntity,
    @Relation(parentColumn = "mcId", entityColumn = "mcId")
    val meta: PodcastBookmarkMetaEntity,
)
