/*
 * Fetches games and reports in-game events, returning AmaliaResult values instead of throwing. A
 * game looked up by id comes from GameCache when present; otherwise it is fetched from GameApi,
 * mapped by GameMapper and cached. The latest game of a genre always goes to the API and is cached
 * as well. Both lookups then turn any game whose status is not Published into a failure carrying
 * AmaliaGameNotFoundException.
 */
package nl.garnolin.mcdpg.game.data.domain

import nl.garnolin.mcdpg.amalia.sdk.result.AmaliaResult
import nl.garnolin.mcdpg.game.data.domain.model.AmaliaGame
import nl.garnolin.mcdpg.game.data.domain.model.AmaliaInGameStatus
import nl.garnolin.mcdpg.game.data.domain.model.exception.AmaliaGameNotFoundException
import nl.garnolin.mcdpg.game.data.domain.model.exception.AmaliaGenreNotFoundException
import nl.garnolin.mcdpg.game.data.network.GameApi
import nl.garnolin.mcdpg.game.data.network.dto.GameDto

class AmaliaGameRepository(
    private val api: GameApi,
    private val cache: GameCache,
    private val mapper: GameMapper
) {

    /**
     * Maps and caches in one step, so a mapping exception such as an unknown type or status
     * becomes a Failure and nothing is cached.
     */
    private fun GameDto.toDomainAndCacheResult(): AmaliaResult<AmaliaGame> = try {
        mapper.mapToDomain(this)
            .also(cache::set)
            .let { AmaliaResult.Success(it) }
    } catch (e: Exception) {
        AmaliaResult.Failure(e)
    }

    suspend fun getGame(id: String): AmaliaResult<AmaliaGame> {
        // A cached game is returned without a network call, so its stored status is checked again
        // below rather than refreshed.
        val result = getGameCache(id) ?: getGameRemote(id)
        return when (result) {
            is AmaliaResult.Success -> try {
                AmaliaResult.Success(result.value.throwIfNotPublished())
            } catch (e: Exception) {
                AmaliaResult.Failure(e)
            }
            is AmaliaResult.Failure -> AmaliaResult.Failure(result.e)
        }
    }

    suspend fun getLatestGame(genreId: String): AmaliaResult<AmaliaGame> {
        // A successful response with a null body means the genre has no game, and an HTTP 404
        // becomes AmaliaGenreNotFoundException through the mapper.
        val result: AmaliaResult<AmaliaGame> = when (val response = api.getLatestGame(genreId)) {
            is AmaliaResult.Failure -> AmaliaResult.Failure(mapper.mapToGenreException(genreId, response.e))
            is AmaliaResult.Success -> response.value?.toDomainAndCacheResult()
                ?: AmaliaResult.Failure(AmaliaGenreNotFoundException(genreId))
        }

        return when (result) {
            is AmaliaResult.Success -> try {
                AmaliaResult.Success(result.value.throwIfNotPublished())
            } catch (e: Exception) {
                AmaliaResult.Failure(e)
            }
            is AmaliaResult.Failure -> AmaliaResult.Failure(result.e)
        }
    }

    suspend fun reportGameEvent(gameId: String, status: AmaliaInGameStatus): AmaliaResult<Unit> =
        api.postGameEvent(mapper.mapToDto(gameId, status))

    private fun getGameCache(id: String): AmaliaResult<AmaliaGame>? = cache[id]?.let { AmaliaResult.Success(it) }

    private suspend fun getGameRemote(id: String): AmaliaResult<AmaliaGame> =
        when (val response = api.getGame(id)) {
            is AmaliaResult.Failure -> AmaliaResult.Failure(mapper.mapToGameException(id, response.e))
            is AmaliaResult.Success -> response.value.toDomainAndCacheResult()
        }

    /**
     * Unpublished and Expired games are already cached by this point but are still reported as not
     * found.
     */
    private fun AmaliaGame.throwIfNotPublished(): AmaliaGame =
        if (status != AmaliaGame.Status.Published) throw AmaliaGameNotFoundException(id) else this
}
