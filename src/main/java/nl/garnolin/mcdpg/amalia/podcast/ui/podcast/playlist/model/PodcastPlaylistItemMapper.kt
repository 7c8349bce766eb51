/*
 * Turns playlist episodes into display rows. mapToItems numbers each episode by its list position
 * and hands it to mapToItem, which copies the episode fields and derives duration, date, progress
 * and bookmark state. Dates use the SDK settings' locale, and the premium icon comes from the
 * current theme.
 */
package nl.garnolin.mcdpg.amalia.podcast.ui.podcast.playlist.model

import nl.garnolin.mcdpg.amalia.ext.isPremium
import nl.garnolin.mcdpg.amalia.ext.toDisplayDateString
import nl.garnolin.mcdpg.amalia.ext.toMinutes
import nl.garnolin.mcdpg.amalia.podcast.data.model.domain.AmaliaPodcastEpisode
import nl.garnolin.mcdpg.amalia.podcast.data.model.domain.AmaliaPodcastPlaylistEpisode
import nl.garnolin.mcdpg.amalia.sdk.AmaliaSdkSettings
import nl.garnolin.mcdpg.amalia.theme.AmaliaThemeModule

internal class PodcastPlaylistItemMapper internal constructor(

    private val amaliaSdkSettings: AmaliaSdkSettings,
    private val themeModule: AmaliaThemeModule,
) {

    /**
     * Indices start at 0 and follow input order, so three episodes become rows 0, 1 and 2, and an
     * empty list gives an empty result.
     */
    fun mapToItems(
        episodes: List<AmaliaPodcastPlaylistEpisode>,
        bookmarkIds: List<String>,
    ): List<PodcastPlaylistItemData> =
        episodes.mapIndexed { i, episode ->
            return@mapIndexed mapToItem(i, episode, bookmarkIds)
        }

    fun mapToItem(
        i: Int,
        episode: AmaliaPodcastPlaylistEpisode,
        bookmarkIds: List<String>,
    ): PodcastPlaylistItemData {
        val podcastEpisode: AmaliaPodcastEpisode = episode.podcastEpisode
        // Matched by the episode's mcId, so duplicate ids in bookmarkIds change nothing.
        val bookmarkEnabled: Boolean = bookmarkIds.contains(podcastEpisode.mcId)
        // Every row starts as Idle, and a null isSeriesFollowable becomes false, while the other
        // series fields stay nullable as given.
        return PodcastPlaylistItemData(
            index = i,
            id = podcastEpisode.mcId,
            title = podcastEpisode.title,
            durationMinutes = podcastEpisode.durationMillis.toMinutes(),
            publishedDate = getPublishedDate(podcastEpisode),
            isPremium = podcastEpisode.contentAccessCategory.isPremium(),
            progressFraction = getProgressFraction(episode),
            playState = PodcastPlaylistPlayState.Idle,
            lastModified = episode.lastModified,
            premiumResId = themeModule.theme.icons.premium,
            isBookmarked = bookmarkEnabled,
            seriesId = podcastEpisode.seriesId,
            isSeriesFollowable = podcastEpisode.isSeriesFollowable ?: false,
            seriesUrn = podcastEpisode.seriesUrn,
            seriesName = podcastEpisode.seriesName,
            seriesImage = podcastEpisode.seriesImage,
            seriesEpisodeCount = podcastEpisode.seriesEpisodeCount,
        )
    }

    fun getProgressFraction(episode: AmaliaPodcastPlaylistEpisode): Float =
        when {
            // A completed episode reports full progress, 1f, even when its stored fraction is
            // lower, such as 0.97.
            episode.isCompleted -> 1f
            else -> episode.playthroughFraction
        }

    /**
     * Reads formatLocale from the settings on each call.
     */
    fun getPublishedDate(episode: AmaliaPodcastEpisode): String =
        episode.publicationTimeStampMillis.toDisplayDateString(
            amaliaSdkSettings.formatLocale
        )
}
