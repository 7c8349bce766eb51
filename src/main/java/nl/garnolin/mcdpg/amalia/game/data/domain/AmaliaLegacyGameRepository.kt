package nl.garnolin.mcdpg.amalia.game.data.domain

import nl.garnolin.mcdpg.amalia.game.data.domain.model.AmaliaGame
import nl.garnolin.mcdpg.amalia.util.kotlin.result.map
import nl.garnolin.mcdpg.amalia.util.kotlin.result.flatMap
import nl.garnolin.mcdpg.amalia.util.kotlin.result.mapFailure
import nl.garnolin.mcdpg.amalia.util.kotlin.result.toFailure
import nl.garnolin.mcdpg.amalia.util.kotlin.result.toSuccess
import nl.garnolin.mcdpg.amalia.util.kotlin.result.tryResult
import nl.garnolin.mcdpg.amalia.game.data.domain.model.exception.AmaliaGameNotFoundException
import nl.garnolin.mcdpg.amalia.game.data.domain.model.exception.AmaliaGenreNotFoundException
import nl.garnolin.mcdpg.amalia.game.data.network.LegacyGameApi
import nl.garnolin.mcdpg.amalia.game.data.network.dto.GameDto
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult

/**
 * @suppress
 */
internal class AmaliaLegacyGameRepository(
    val api: LegacyGameApi,
    val cache: GameCache,
    val mapper: GameMapper
) {

    suspend fun getGame(gameId: String): AmaliaResult<AmaliaGame> {
        // The cache is read first, and the publish check runs on cached and fresh games alike, so
        // a cached game that is not Published is still rejected.
        return (getGameCache(gameId) ?: getGameRemote(gameId)).map(::throwIfNotPublished)
    }

    suspend fun getLatestGame(genreId: String): AmaliaResult<AmaliaGame> {

        // Always goes to the network and never reads the cache, but the mapped game is cached for
        // later getGame calls.
        return api.getLatestGame(genreId)
            .mapFailure { e -> mapper.mapToGenreException(genreId, e) }
            .flatMap { dto ->
                if (dto == null) {
                    // A successful call with no body means the genre has no game, reported as not
                    // found.
                    AmaliaGenreNotFoundException(genreId).toFailure()
                } else {
                    dto.toDomainAndCacheResult()
                }
            }
            .map(::throwIfNotPublished)
    }

    fun GameDto.toDomainAndCacheResult(): AmaliaResult<AmaliaGame> {
        // The game is cached only after mapping returns, so a DTO that fails to map is never
        // stored.
        return tryResult {
            // Every game is cached whatever its status; the publish check is applied on each read,
            // not here.
            mapper.mapToDomain(this).also { game ->
                cache.set(game)
            }
        }
    }

    fun getGameCache(gameId: String): AmaliaResult<AmaliaGame>? {
        return cache.get(gameId)?.toSuccess()
    }

    suspend fun getGameRemote(gameId: String): AmaliaResult<AmaliaGame> {
        return api.getGame(gameId)
            .mapFailure { e -> mapper.mapToGameException(gameId, e) }
            .flatMap { it.toDomainAndCacheResult() }
    }

    fun throwIfNotPublished(game: AmaliaGame): AmaliaGame {
        return if (game.status == AmaliaGame.Status.Published) {
            game
        } else {
            // Games that are not Published are reported as not found, the same as an HTTP 404.
            throw AmaliaGameNotFoundException(id = game.id)
        }
    }
}
