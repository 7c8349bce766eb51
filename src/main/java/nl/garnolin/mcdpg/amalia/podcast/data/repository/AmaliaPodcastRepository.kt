/*
 * Turns podcast data from the network API and the audio item repository into domain playlists,
 * episodes and queues, and adds playback history to playlist episodes. getPlaylist fetches a
 * playlist once per network and playlist pair and keeps it in an in-memory map. It then maps each
 * episode through toPlaylistEpisode, which derives a history key and reads the last-modified time,
 * progress fraction and completion state for it. Items the mapper rejects are dropped from lists,
 * while a rejected single episode becomes a serialization failure.
 */
package nl.garnolin.mcdpg.amalia.podcast.data.repository

import nl.garnolin.mcdpg.amalia.audio.data.network.dto.AmaliaAudioItemResponse
import nl.garnolin.mcdpg.amalia.audio.data.repository.AmaliaAudioItemRepository
import nl.garnolin.mcdpg.amalia.media.data.playback.mapper.AmaliaPlayerHistoryKeyProvider
import nl.garnolin.mcdpg.amalia.media.data.playback.repository.PlayerHistoryRepository
import nl.garnolin.mcdpg.amalia.media.data.playback.usecase.GetMediaHistoryUseCase
import nl.garnolin.mcdpg.amalia.network.exception.AmaliaNetworkException
import nl.garnolin.mcdpg.amalia.podcast.data.api.PodcastDataApi
import nl.garnolin.mcdpg.amalia.podcast.data.model.domain.AmaliaPodcastEpisode
import nl.garnolin.mcdpg.amalia.podcast.data.model.domain.AmaliaPodcastPlaylist
import nl.garnolin.mcdpg.amalia.podcast.data.model.domain.AmaliaPodcastPlaylistEpisode
import nl.garnolin.mcdpg.amalia.podcast.data.model.network.PodcastPlaylistDto
import nl.garnolin.mcdpg.amalia.podcast.data.usecase.AmaliaFilterPodcastsUseCase
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult
import nl.garnolin.mcdpg.amalia.util.kotlin.result.applyOnSuccess
import nl.garnolin.mcdpg.amalia.util.kotlin.result.valueOrNull

internal class AmaliaPodcastRepository(
    private val api: PodcastDataApi,
    private val getHistory: GetMediaHistoryUseCase,
    private val filterPodcasts: AmaliaFilterPodcastsUseCase,
    private val playerHistoryRepository: PlayerHistoryRepository,
    private val playerHistoryKeyProvider: AmaliaPlayerHistoryKeyProvider,
    private val audioItemRepository: AmaliaAudioItemRepository,
    private val mapper: AmaliaPodcastMapper
) {

    // Successful playlist responses, keyed by "<network>-<playlist>"
    private var cachedPlaylistResult: MutableMap<String, AmaliaResult<PodcastPlaylistDto>> =
        mutableMapOf()

    suspend fun getPlaylist(
        networkCode: String,
        playlistId: String
    ): AmaliaResult<AmaliaPodcastPlaylist> {

        // The combined key is both the cache key and the identifier passed to the API. For
        // example, network "nl" and playlist "42" give "nl-42".
        val cacheKey = "$networkCode-$playlistId"

        val result = cachedPlaylistResult[cacheKey]
            ?: api.getPlaylist(cacheKey).applyOnSuccess {
                cachedPlaylistResult[cacheKey] = it
            }

        return when (result) {
            is AmaliaResult.Success -> {
                // Episodes the mapper cannot convert yield null and are left out, so the playlist
                // can hold fewer episodes than the response.
                val podcastPlaylistEpisodes =
                    result.value.episodes
                        .mapNotNull {
                            toPlaylistEpisode(it)
                        }
                val podcastPlaylist =
                    mapper.toDomain(
                        dto = result.value,
                        episodes = podcastPlaylistEpisodes
                    )

                AmaliaResult.Success(podcastPlaylist)
            }

            is AmaliaResult.Failure -> result
        }
    }

    suspend fun getPodcastEpisode(podcastEpisodeId: String): AmaliaResult<AmaliaPodcastEpisode> {
        val result = audioItemRepository.fetchAudioItem(podcastEpisodeId)
        return when (result) {
            is AmaliaResult.Failure -> result
            is AmaliaResult.Success -> {
                // A fetch that succeeds but cannot be mapped is reported as a serialization error,
                // not as a success.
                mapper.mapDtoToPodcastEpisode(result.value)
                    ?.let { AmaliaResult.Success(it) }
                    ?: AmaliaResult.Failure(
                        AmaliaNetworkException.SerializationError
                    )
            }
        }
    }

    suspend fun getMcId(keyOrMcId: String) = audioItemRepository.getMcId(keyOrMcId)
    /**
     * Null means the API call failed. An empty list means it succeeded but returned no episodes or
     * none could be mapped.
     */
    suspend fun getPodcastEpisodeQueue(podcastId: String): List<AmaliaPodcastEpisode>? {
        val result = api.getPodcastEpisodeQueue(podcastId)
        return when (result) {
            is AmaliaResult.Failure -> null
            is AmaliaResult.Success -> {
                result.value.podcastEpisodes
                    .mapNotNull { mapper.mapDtoToPodcastEpisode(it) }
            }
        }
    }
    /**
     * Keeps the same null-versus-empty rule as getPodcastEpisodeQueue, for one playlist of the
     * podcast.
     */
    suspend fun getPodcastPlaylistQueue(
        podcastId: String,
        playlistId: String
    ): List<AmaliaPodcastEpisode>? {
        val result = api.getPodcastPlaylistQueue(podcastId, playlistId)
        return when (result) {
            is AmaliaResult.Failure -> null
            is AmaliaResult.Success -> {
                result.value.podcastEpisodes
                    .mapNotNull { mapper.mapDtoToPodcastEpisode(it) }
            }
        }
    }

    suspend fun toPlaylistEpisode(
        response: AmaliaAudioItemResponse
    ): AmaliaPodcastPlaylistEpisode? {
        val episode = mapper.mapDtoToPodcastEpisode(response) ?: return null
        // History is looked up by this derived key rather than the raw mcId, and all three lookups
        // below share it.
        val episodeKey = playerHistoryKeyProvider.getKeyPodcast(episode.mcId)
        return AmaliaPodcastPlaylistEpisode(
            podcastEpisode = episode,
            lastModified = findLastModified(episodeKey),
            playthroughFraction = findProgressFraction(episodeKey),
            isCompleted = isCompleted(episodeKey),
        )
    }

    suspend fun findLastModified(key: String): Long {
        // The full history is fetched and filtered to podcasts on every call, which is once per
        // playlist episode. With no history or no matching key the result is 0.
        val items = getHistory().valueOrNull() ?: return 0
        val amaliaMediaItems = filterPodcasts.filterHistory(items)
        return amaliaMediaItems.find { it.key == key }?.lastModified ?: 0
    }

    suspend fun findProgressFraction(key: String) =
        playerHistoryRepository.getSavedProgressFraction(key)

    suspend fun isCompleted(key: String) =
        playerHistoryRepository.hasBeenCompleted(key)
}
