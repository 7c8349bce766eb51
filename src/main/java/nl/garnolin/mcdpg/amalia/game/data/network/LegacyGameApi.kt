package nl.garnolin.mcdpg.amalia.game.data.network

import io.ktor.http.HttpMethod
import java.io.IOException
import nl.garnolin.mcdpg.amalia.game.data.network.dto.GameDto
import nl.garnolin.mcdpg.amalia.game.data.network.dto.GameResultDto
import nl.garnolin.mcdpg.amalia.game.data.network.dto.GamesResultDto
import nl.garnolin.mcdpg.amalia.network.client.AmaliaHttpClient
import nl.garnolin.mcdpg.amalia.network.exception.AmaliaNetworkException
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult
import nl.garnolin.mcdpg.amalia.util.kotlin.result.mapSuccess

/**
 * Legacy game API calls.
 */
internal class LegacyGameApi(private val amaliaHttpClient: AmaliaHttpClient) {
    /**
     * Get details about a single game.
     *
     * @param id is the identifier for the game
     * @return the game that was requested, or an [AmaliaResult.Failure] when the call fails
     *  (an [IOException] is reported as [AmaliaNetworkException.NetworkError]).
     */
    suspend fun getGame(
        id: String
    ): AmaliaResult<GameDto> =
        amaliaHttpClient.call<GameResultDto>(method = HttpMethod.Get, path = "/v1/games/$id")
            .mapSuccess {
                // Callers get the inner game, not the response wrapper.
                it.game
            }

    /**
     * Get the latest game for a genre.
     *
     * @param genreId is the identifier for the genre to find the latest game for
     * @return the latest game for the requested game genre if found (otherwise `null`),
     *  or an [AmaliaResult.Failure] when the call fails
     *  (an [IOException] is reported as [AmaliaNetworkException.NetworkError]).
     */
    suspend fun getLatestGame(
        genreId: String
    ): AmaliaResult<GameDto?> =
        amaliaHttpClient.call<GamesResultDto>(method = HttpMethod.Get, path = "/v1/genres/$genreId/games") {
            urlParameters {
                // Only one game is requested, so the list read below is expected to hold at most
                // that single game.
                "limit" with 1
            }
        }.mapSuccess {
            // An empty list becomes a successful null rather than a failure, so callers must treat
            // "no game for this genre" separately from a failed call.
            it.games.lastOrNull()
        }

    companion object
}
