/*
 * Fetches games-destination data from the BFF API and turns each raw response into a domain model
 * through its matching converter, wrapped in AmaliaResult. Every getter follows the same path: an
 * API Failure is re-wrapped with its exception, and a Success is converted, with any exception
 * thrown by the converter returned as a Failure instead of thrown to the caller. Recently played
 * options are the only data kept between calls; they go into an in-memory cache after a successful
 * fetch and are served from it while it holds a value.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.domain.repository

import nl.garnolin.mcdpg.amalia.destination.games.data.domain.cache.RecentlyPlayedOptionItemMemoryCache
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.GameBundleConverter
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.GameDetailsConverter
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.GameFeaturedConverter
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.GamePlaylistsConverter
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.GameShortBundlesConverter
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.RecentlyPlayedOptionsConverter
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GameBundleDetails
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GameBundles
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GameDetails
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GameFeatured
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GamePlaylists
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.RecentlyPlayedOptions
import nl.garnolin.mcdpg.amalia.destination.games.data.network.GamesDestinationBffApi
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult

class AmaliaGamesDestinationRepository(
    private val api: GamesDestinationBffApi.Destination,
    private val recentlyPlayedOptionsCache: RecentlyPlayedOptionItemMemoryCache,
    private val recentlyPlayedOptionsConverter: RecentlyPlayedOptionsConverter,
    private val featuredConverter: GameFeaturedConverter,
    private val gameShortBundlesConverter: GameShortBundlesConverter,
    private val gameBundleConverter: GameBundleConverter,
    private val playlistsConverter: GamePlaylistsConverter,
    private val detailsConverter: GameDetailsConverter
) {

    suspend fun getFeatured(): AmaliaResult<GameFeatured> {
        return when (val result = api.getFeatured()) {
            is AmaliaResult.Success -> {
                // The conversion is guarded so that a payload the converter cannot map becomes a
                // Failure result rather than an exception escaping this suspend function.
                try {
                    val gameFeatured = featuredConverter.from(result.value)
                    AmaliaResult.Success(gameFeatured)
                } catch (e: Exception) {
                    AmaliaResult.Failure(e)
                }
            }

            is AmaliaResult.Failure -> AmaliaResult.Failure(result.e)
        }
    }

    /**
     * Cache first: with an empty cache the first call fetches and stores the options, and a second
     * call returns the cached Success without touching the API. A failed fetch stores nothing, so
     * the next call tries the network again.
     */
    suspend fun getRecentlyPlayedOptions(): AmaliaResult<RecentlyPlayedOptions> {
        val cachedOptions = findRecentlyPlayedOptionsCache()

        return cachedOptions
            ?: fetchAndCacheRecentlyPlayedOptions()
    }

    /**
     * Public, so a caller can bypass the cache and refresh it. The cache is written only after
     * conversion succeeds, so an API or conversion failure leaves any earlier cached value in
     * place.
     */
    suspend fun fetchAndCacheRecentlyPlayedOptions(): AmaliaResult<RecentlyPlayedOptions> {
        return when (val result = api.getRecentlyPlayedOptions()) {
            is AmaliaResult.Success -> {
                try {
                    val options = recentlyPlayedOptionsConverter.from(result.value)
                    // Stored before returning so that later getRecentlyPlayedOptions calls are
                    // served from memory.
                    recentlyPlayedOptionsCache.options = options
                    AmaliaResult.Success(options)
                } catch (e: Exception) {
                    AmaliaResult.Failure(e)
                }
            }
            is AmaliaResult.Failure -> AmaliaResult.Failure(result.e)
        }
    }

    /**
     * Returns null when the cache is empty, which lets getRecentlyPlayedOptions fall through to
     * the network with the elvis operator. The narrowed Success return type tells callers that a
     * non-null result is never a Failure.
     */
    fun findRecentlyPlayedOptionsCache(): AmaliaResult.Success<RecentlyPlayedOptions>? {
        return recentlyPlayedOptionsCache.options?.let { AmaliaResult.Success(it) }
    }

    /**
     * Explore bundles come from the short-bundles endpoint and are mapped into GameBundles.
     */
    suspend fun getExploreBundles(): AmaliaResult<GameBundles> {
        return when (val result = api.getShortBundles()) {
            is AmaliaResult.Success -> {
                try {
                    val bundles = gameShortBundlesConverter.from(result.value)
                    AmaliaResult.Success(bundles)
                } catch (e: Exception) {
                    AmaliaResult.Failure(e)
                }
            }
            is AmaliaResult.Failure -> AmaliaResult.Failure(result.e)
        }
    }

    /**
     * The nullable bundleId is passed to the API unchanged, and this method adds no null check of
     * its own.
     */
    suspend fun getBundleDetails(bundleId: String?): AmaliaResult<GameBundleDetails> {
        return when (val result = api.getBundle(bundleId)) {
            is AmaliaResult.Success -> {
                try {
                    val details = gameBundleConverter.from(result.value)
                    AmaliaResult.Success(details)
                } catch (e: Exception) {
                    AmaliaResult.Failure(e)
                }
            }
            is AmaliaResult.Failure -> AmaliaResult.Failure(result.e)
        }
    }

    /**
     * Same pattern as the other getters, with no caching.
     */
    suspend fun getPlaylists(): AmaliaResult<GamePlaylists> {
        return when (val result = api.getPlaylists()) {
            is AmaliaResult.Success -> {
                try {
                    val playlists = playlistsConverter.from(result.value)
                    AmaliaResult.Success(playlists)
                } catch (e: Exception) {
                    AmaliaResult.Failure(e)
                }
            }
            is AmaliaResult.Failure -> AmaliaResult.Failure(result.e)
        }
    }

    /**
     * The nullable gameId is passed to the API unchanged, and the details response is mapped into
     * GameDetails.
     */
    suspend fun getDetails(gameId: String?): AmaliaResult<GameDetails> {
        return when (val result = api.getDetails(gameId)) {
            is AmaliaResult.Success -> {
                try {
                    val details = detailsConverter.from(result.value)
                    AmaliaResult.Success(details)
                } catch (e: Exception) {
                    AmaliaResult.Failure(e)
                }
            }
            is AmaliaResult.Failure -> AmaliaResult.Failure(result.e)
        }
    }
}
