package nl.garnolin.mcdpg.amalia.podcast.data.model.domain

import kotlinx.serialization.Serializable
import nl.garnolin.mcdpg.amalia.model.ContentAccessCategory
import nl.garnolin.mcdpg.amalia.model.ShareInfo

/**
 * Represents a single podcast episode.
 *
 * @property mcId Unique identifier for the episode.
 * @property title Title of the episode.
 * @property imageUrl Image for the episode, if available.
 * @property description Plain text description of the episode.
 * @property descriptionHtml HTML version of the episode description.
 * @property season Season number the episode belongs to.
 * @property episode Episode number within its season.
 * @property durationMillis Length of the episode in milliseconds.
 * @property publicationTimeStampMillis Publication date in milliseconds since epoch.
 * @property shareInfo Sharing details for the episode, if available.
 * @property audioUrl URL to stream the episode audio.
 * @property contentAccessCategory Access category of the episode.
 * @property seriesName Name of the podcast series this episode belongs to.
 * @property seriesId Identifier of the series.
 * @property seriesImage Image for the series, if available.
 * @property seriesEpisodeCount Total number of episodes in the series.
 * @property seriesUrn Unique URN of the series.
 * @property episodeUrn Unique URN for this specific episode.
 * @property isSeriesFollowable Indicates if users can follow the series.
 */
@Serializable
data class AmaliaPodcastEpisode(
    val mcId: String,
    val title: String,
    val imageUrl: String?,
    val description: String,
    val descriptionHtml: String,
    val season: Int,
    val episode: Int,
    val durationMillis: Long,
    val publicationTimeStampMillis: Long,
    val shareInfo: ShareInfo?,
    val audioUrl: String,
    val contentAccessCategory: ContentAccessCategory,
    val seriesName: String?,
    val seriesId: String?,
    val seriesImage: String?,
    val seriesEpisodeCount: Int?,
    val seriesUrn: String?,
    val episodeUrn: String?,
    val isSeriesFollowable: Boolean?
)
