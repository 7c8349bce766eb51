/*
 * Holds one playlist row's display values (list position, episode fields, progress, play state,
 * bookmark and premium flags, and optional series details), all fixed when the row is built.
 */
package nl.garnolin.mcdpg.amalia.podcast.ui.podcast.playlist.model

internal data class PodcastPlaylistItemData(

    val index: Int,

    val id: String,
    val title: String,
    val durationMinutes: Int,
    val publishedDate: String,
    val progressFraction: Float,
    val isPremium: Boolean,
    val lastModified: Long,
    val playState: PodcastPlaylistPlayState,
    val premiumResId: Int,
    val isBookmarked: Boolean,
    val seriesId: String?,
    val seriesUrn: String?,
    val isSeriesFollowable: Boolean,
    val seriesName: String?,
    val seriesImage: String?,
    val seriesEpisodeCount: Int?,
)
