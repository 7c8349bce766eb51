/*
 * Builds a podcast playlist from a show slug and a playlist slug, fetching it from the API once
 * per combined slug and keeping successful responses in an in-memory map for the life of the
 * repository. Each episode is turned into an enriched episode carrying its last-modified time,
 * saved progress and completion flag. These three values are looked up under the unique identifier
 * of a media source created for the episode id. Failed responses are not stored, so a later call
 * asks the API again.
 */
package nl.garnolin.mcdpg.amalia.audio.data.repository

import nl.garnolin.mcdpg.amalia.audio.data.api.AmaliaPodcastPlaylistApi
import nl.garnolin.mcdpg.amalia.audio.data.api.PodcastPlaylistDto
import nl.garnolin.mcdpg.amalia.audio.data.model.MyChannelsPodcastEpisodeEnriched
import nl.garnolin.mcdpg.amalia.audio.data.model.PodcastPlaylist
import nl.garnolin.mcdpg.amalia.audio.data.usecase.FilterPodcastsUseCase
import nl.garnolin.mcdpg.amalia.media.data.playback.repository.PlayerHistoryRepository
import nl.garnolin.mcdpg.amalia.media.data.playback.usecase.GetMediaHistoryUseCase
import nl.garnolin.mcdpg.amalia.mediasource.types.MyChannelsPodcastMediaSource
import nl.garnolin.mcdpg.amalia.model.MyChannelsPodcastEpisode
import nl.garnolin.mcdpg.amalia.sdk.result.AmaliaResult
import nl.garnolin.mcdpg.amalia.sdk.result.applyOnSuccess
import nl.garnolin.mcdpg.amalia.sdk.result.map
import nl.garnolin.mcdpg.amalia.sdk.result.valueOrNull
import nl.garnolin.mcdpg.amalia.util.kotlin.result.valueOrNull

internal class AmaliaPodcastPlaylistRepository(
    private val api: AmaliaPodcastPlaylistApi,
    private val getHistory: GetMediaHistoryUseCase,
    private val filterPodcasts: FilterPodcastsUseCase,
    private val mediaSourceFactory: MyChannelsPodcastMediaSource.Factory,
    private val playerHistoryRepository: PlayerHistoryRepository,
) {
    private val cachedPlaylistResult = mutableMapOf<String, AmaliaResult.Success<PodcastPlaylistDto>>()
    suspend fun getPlaylist(showSlug: String, playlistSlug: String): AmaliaResult<PodcastPlaylist> {
        // For show "a" and playlist "b" the cache and API key is "a-b".
        val fullSlug = "$showSlug-$playlistSlug"
        return (
            cachedPlaylistResult[fullSlug]
                ?: api
                    .getPlaylist(fullSlug)
                    .applyOnSuccess {
                        cachedPlaylistResult[fullSlug] = this
                    }
            ).map {
            it.toDomain()
        }
    }

    private suspend fun PodcastPlaylistDto.toDomain() =
        PodcastPlaylist(
            episodes = episodes.map { it.toDomain() },
            title = title,
            image = image,
            numberOfClips = numberOfClips,
            description = description,
        )

    private suspend fun MyChannelsPodcastEpisode.toDomain(): MyChannelsPodcastEpisodeEnriched {
        // The same key is used for all three lookups below, so they must match the keys the
        // history and progress stores use.
        val sourceKey = mediaSourceFactory.create(podcastEpisode.id).uniqueIdentifier
        return MyChannelsPodcastEpisodeEnriched(
            podcastEpisode = podcastEpisode,
            shareInfo = shareInfo,
            lastModified = findLastModified(sourceKey),
            progressPercentage = findProgressPercentage(sourceKey),
            isCompleted = isCompleted(sourceKey),
        )
    }

    /**
     * Reloads the whole history for each episode; if history is unavailable or no filtered entry
     * matches the key, the result is 0.
     */
    private suspend fun findLastModified(sourceKey: String): Long =
        getHistory()
            .valueOrNull()
            ?.let {
                filterPodcasts
                    .filterHistory(it)
                    .firstOrNull { history ->
                        history.key == sourceKey
                    }?.lastModified
            } ?: 0

    private suspend fun findProgressPercentage(sourceKey: String): Float =
        playerHistoryRepository.getSavedProgressFraction(sourceKey)

    private suspend fun isCompleted(sourceKey: String): Boolean = playerHistoryRepository.hasBeenCompleted(sourceKey)
}
