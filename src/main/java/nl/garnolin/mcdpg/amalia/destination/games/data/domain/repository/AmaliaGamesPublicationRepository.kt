package nl.garnolin.mcdpg.amalia.destination.games.data.domain.repository

import nl.garnolin.mcdpg.amalia.destination.games.data.domain.cache.GamePublicationMemoryCache
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.GamePublicationConverter
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.GamePublicationExceptionConverter
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GamePublication
import nl.garnolin.mcdpg.amalia.destination.games.data.network.GamesDestinationBffApi
import nl.garnolin.mcdpg.amalia.destination.games.data.network.dto.response.GamePublicationDto
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult

/**
 * Repository responsible for fetching and caching game publication data.
 * Acts as a mediator between the data sources (API and cache) and the domain layer.
 *
 * @property api API client for fetching publication data
 * @property cache In-memory cache for storing published content
 * @property publicationConverter Converter for transforming DTO to domain objects
 * @property exceptionConverter Converter for handling and transforming exceptions
 */
public class AmaliaGamesPublicationRepository(
    private val api: GamesDestinationBffApi.Publication,
    private val cache: GamePublicationMemoryCache,
    private val publicationConverter: GamePublicationConverter,
    private val exceptionConverter: GamePublicationExceptionConverter
) {

    /**
     * Retrieves a game publication by its ID.
     * First attempts to find the publication in the cache, and if not found,
     * fetches it from the API.
     *
     * @param gamePublicationId Unique identifier of the game publication
     * @return [AmaliaResult] containing either the game publication or an error
     */
    public suspend fun getPublication(gamePublicationId: String): AmaliaResult<GamePublication> =
        findCachedPublication(gamePublicationId) ?: fromApi(
            gamePublicationId = gamePublicationId
        )

    /**
     * Only publications that converted successfully are ever put in the cache, so a hit is
     * returned as Success and skips both the API and the exception converter.
     */
    private fun findCachedPublication(
        gamePublicationId: String
    ): AmaliaResult<GamePublication>? = cache.get(gamePublicationId)?.let {
        AmaliaResult.Success(it)
    }

    /**
     * API failures and conversion failures both pass through the exception converter with the
     * requested ID. Failures are not cached, so the next call for that ID retries the API.
     */
    private suspend fun fromApi(
        gamePublicationId: String
    ): AmaliaResult<GamePublication> = when (val result = api.getPublication(gamePublicationId)) {
        is AmaliaResult.Failure -> AmaliaResult.Failure(result.e)
        is AmaliaResult.Success -> when (val result = createPublication(result.value)) {
            is AmaliaResult.Failure -> result
            is AmaliaResult.Success -> result
        }
    }.let { result ->
        // Failures are mapped through the exception converter
        when (result) {
            is AmaliaResult.Success -> result
            is AmaliaResult.Failure -> AmaliaResult.Failure(exceptionConverter.from(gamePublicationId, result.e))
        }
    }

    private fun createPublication(
        value: GamePublicationDto
    ): AmaliaResult<GamePublication> = try {
        // The cache put is inside the try and runs only after conversion succeeds, so a throwing
        // converter or put yields Failure instead of an exception.
        AmaliaResult.Success(publicationConverter.from(value).also(cache::put))
    } catch (@Suppress("TooGenericExceptionCaught") e: Exception) {
        AmaliaResult.Failure(e)
    }
}
