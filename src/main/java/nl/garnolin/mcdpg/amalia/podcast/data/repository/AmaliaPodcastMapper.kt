/*
 * Turns network responses into podcast domain models, and a domain episode into a player playable.
 * An audio item response becomes an episode only when its data is present. That episode is then
 * combined with a caller's queue id and tracking parameters to build the playable. Playlist
 * mapping joins a playlist DTO with episodes the caller has already built. The mapper holds no
 * state, so its methods can be called in any order.
 */
package nl.garnolin.mcdpg.amalia.podcast.data.repository

import nl.garnolin.mcdpg.amalia.audio.data.network.dto.AmaliaAudioItemResponse
import nl.garnolin.mcdpg.amalia.ext.isPremium
import nl.garnolin.mcdpg.amalia.player.audio.model.AmaliaAudioPlayable
import nl.garnolin.mcdpg.amalia.player.audio.model.AmaliaAudioPlayableTypeData
import nl.garnolin.mcdpg.amalia.player.audio.model.AmaliaAudioTrackingParameters
import nl.garnolin.mcdpg.amalia.podcast.data.model.domain.AmaliaPodcastEpisode
import nl.garnolin.mcdpg.amalia.podcast.data.model.domain.AmaliaPodcastPlaylist
import nl.garnolin.mcdpg.amalia.podcast.data.model.domain.AmaliaPodcastPlaylistEpisode
import nl.garnolin.mcdpg.amalia.podcast.data.model.network.PodcastPlaylistDto

public class AmaliaPodcastMapper {

    /**
     * Returns null when the response carries no data. Otherwise it copies the item's fields along
     * with its show's fields, and every series field is null when the show is missing. Share info
     * is read from the response itself, not from its data. The series image is whatever buildUrl
     * returns for the show's image.
     */
    public fun mapDtoToPodcastEpisode(dto: AmaliaAudioItemResponse): AmaliaPodcastEpisode? =
        dto.data?.let { data ->
            val show = data.show

            // The plain description and the desc field are both kept, as description and
            // descriptionHtml, so a playable can later use the HTML form.
            AmaliaPodcastEpisode(
                mcId = data.id,
                title = data.title,
                imageUrl = data.imageUrl,
                description = data.description,
                descriptionHtml = data.desc,
                season = data.season,
                episode = data.episode,
                durationMillis = data.durationMs,
                publicationTimeStampMillis = data.publicationTimeStampMs,
                shareInfo = dto.shareInfo,
                contentAccessCategory = data.contentAccessCategory,
                seriesName = show?.title,
                seriesId = show?.id,
                seriesImage = show?.image?.buildUrl(),
                seriesEpisodeCount = show?.numberOfClips,
                audioUrl = data.audioUrl,
                episodeUrn = data.urn,
                seriesUrn = show?.urn,
                isSeriesFollowable = show?.followable,
            )
        }

    /**
     * Always builds a non-live, non-placeholder playable with no disclaimer. The series name
     * serves as the subtitle and also goes into the podcast type data. For example, an episode
     * with mcId e1 queued with id q7 gives media, tracking and auth check ids of e1 and a queue id
     * of q7. A null id leaves the queue id null.
     */
    public fun toPlayable(
        podcastEpisode: AmaliaPodcastEpisode,
        id: String?,
        trackingParameters: AmaliaAudioTrackingParameters,
    ): AmaliaAudioPlayable {
        // Premium is decided here from the episode's access category; the playable keeps only this
        // flag.
        val isPremium = podcastEpisode.contentAccessCategory.isPremium()
        val sourceId = podcastEpisode.mcId

        // The media id, tracking id and auth check id all carry the episode's mcId, and the caller's
        // id goes only to the queue id. A missing series-followable flag becomes false.
        return AmaliaAudioPlayable(
            mediaId = sourceId,
            queueId = id,
            trackingId = podcastEpisode.mcId,
            authCheckId = podcastEpisode.mcId,
            url = podcastEpisode.audioUrl,
            imageUrl = podcastEpisode.imageUrl,
            title = podcastEpisode.title,
            subtitle = podcastEpisode.seriesName,
            isPremium = isPremium,
            isLive = false,
            publicationTimestamp = podcastEpisode.publicationTimeStampMillis,
            shareInfo = podcastEpisode.shareInfo,
            descriptionHtml = podcastEpisode.descriptionHtml,
            isPremiumPlaceholder = false,
            disclaimer = null,
            typeData = AmaliaAudioPlayableTypeData.Podcast(
                seriesName = podcastEpisode.seriesName,
                seriesId = podcastEpisode.seriesId,
                seriesImage = podcastEpisode.seriesImage,
                seriesUrn = podcastEpisode.seriesUrn,
                seriesEpisodeCount = podcastEpisode.seriesEpisodeCount,
                episodeNumber = podcastEpisode.episode,
                episodeUrn = podcastEpisode.episodeUrn,
                isSeriesFollowable = podcastEpisode.isSeriesFollowable ?: false,
            ),
            trackingParameters = trackingParameters,
        )
    }

    /**
     * The episodes are used as given rather than built from the DTO, and the DTO's id becomes the
     * playlist id.
     */
    internal fun toDomain(
        dto: PodcastPlaylistDto,
        episodes: List<AmaliaPodcastPlaylistEpisode>,
    ): AmaliaPodcastPlaylist {
        // The clip count is copied from the DTO and is not derived from the episodes list, so the
        // two can differ.
        return AmaliaPodcastPlaylist(
            episodes = episodes,
            title = dto.title,
            image = dto.image,
            numberOfClips = dto.numberOfClips,
            description = dto.description,
            playlistId = dto.id,
        )
    }
}
