package nl.garnolin.mcdpg.amalia.podcast.bookmark.model

import nl.garnolin.mcdpg.amalia.model.ContentAccessCategory

/**
 * The podcast bookmark domain model.
 *
 * @param mcId: The unique identifier for the podcast episode.
 * @param timestampAdded: The time when the podcast was bookmarked.
 *
 */
internal data class MCDPGPodcastBookmark(
    val mcId: String,
    val timestampAdded: Long,
    val title: String,
    val description: String,
    val imageUrl: String,
    val contentAccessCategory: ContentAccessCategory,
    val duration: Long, // ms
    val episode: Int,
    val season: Int,
    val publicationTimestamp: Long, // ms
    val seriesName: String?
)
