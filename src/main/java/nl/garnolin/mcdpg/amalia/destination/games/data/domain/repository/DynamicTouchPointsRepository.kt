/*
 * Returns dynamic touch points from an in-memory cache, and only on a miss calls the API once,
 * converts the DTO and stores the result before returning it. findCached reads the cache alone, so
 * callers can check for a value without a network request.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.domain.repository

import nl.garnolin.mcdpg.amalia.destination.games.data.domain.cache.DynamicTouchPointsMemoryCache
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.DynamicTouchPointsConverter
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.DynamicTouchPoints
import nl.garnolin.mcdpg.amalia.destination.games.data.network.GamesDestinationBffApi
import nl.garnolin.mcdpg.amalia.destination.games.data.network.dto.response.DynamicTouchPointsDto
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult

public class DynamicTouchPointsRepository(
    private val api: GamesDestinationBffApi.DynamicTouchPoints,
    private val cache: DynamicTouchPointsMemoryCache,
    private val converter: DynamicTouchPointsConverter
) {
    // Serves the cached value when present, otherwise fetches, converts and caches it
    suspend fun getDynamicTouchPoints(): AmaliaResult<DynamicTouchPoints> = findCached() ?: when (val result = api.getDynamicTouchPoints()) {
        is AmaliaResult.Success<DynamicTouchPointsDto> -> {
            converter.from(result.value).let { dynamicTouchPoints ->
                cache.dynamicTouchPoints = dynamicTouchPoints
                AmaliaResult.Success(dynamicTouchPoints)
            }
        }

        is AmaliaResult.Failure -> result
    }

    fun findCached(): AmaliaResult.Success<DynamicTouchPoints>? = cache.dynamicTouchPoints?.let { AmaliaResult.Success(it) }
}
