/*
 * Three calls to a game backend, each returning an AmaliaResult instead of throwing. Every method
 * builds a Ktor request by hand from the client's base URL, passes the builder to
 * AmaliaHttpClientBuilder, runs it on the client's Ktor instance and decodes the body. An inner
 * catch prints the stack trace when the SDK debug setting is on and swaps an IOException for
 * NetworkError. The outer catch turns whatever was thrown into Failure, and success values are
 * then taken out of their wrapper DTOs.
 */
package nl.garnolin.mcdpg.game.data.network

import io.ktor.client.call.body
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.client.statement.HttpStatement
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod
import io.ktor.http.contentType
import java.io.IOException
import nl.garnolin.mcdpg.amalia.network.client.AmaliaHttpClient
import nl.garnolin.mcdpg.amalia.network.client.AmaliaHttpClientBuilder
import nl.garnolin.mcdpg.amalia.network.exception.AmaliaNetworkException
import nl.garnolin.mcdpg.amalia.sdk.AmaliaSdkRegistry
import nl.garnolin.mcdpg.amalia.sdk.result.AmaliaResult
import nl.garnolin.mcdpg.game.data.network.dto.GameDto
import nl.garnolin.mcdpg.game.data.network.dto.GameEventDto
import nl.garnolin.mcdpg.game.data.network.dto.GameResultDto
import nl.garnolin.mcdpg.game.data.network.dto.GamesResultDto

class GameApi(private val amaliaHttpClient: AmaliaHttpClient) {

    suspend fun getGame(id: String): AmaliaResult<GameDto> {
        // The outer try collects both the rethrown exceptions and anything thrown while building
        // Success, so no exception escapes to the caller.
        val result: AmaliaResult<GameResultDto> = try {
            val dto = try {
                val builder = HttpRequestBuilder()
                // The id is pasted into the path as given, so an id of "42" requests baseUrl +
                // "/v1/games/42".
                builder.url(amaliaHttpClient.baseUrl + "/v1/games/$id")
                builder.method = HttpMethod.Get
                AmaliaHttpClientBuilder(builder)
                HttpStatement(builder, amaliaHttpClient.ktorClient)
                    .execute()
                    .body<GameResultDto>()
            } catch (e: Exception) {
                if (AmaliaSdkRegistry.instance.settings.debug) {
                    e.printStackTrace()
                }
                // I/O problems are reported as a generic network error
                throw if (e is IOException) AmaliaNetworkException.NetworkError else e
            }
            AmaliaResult.Success(dto)
        } catch (e: Exception) {
            AmaliaResult.Failure(e)
        }
        // A Failure is returned unchanged, while a Success is rebuilt around the game field of the
        // response wrapper.
        return when (result) {
            is AmaliaResult.Success -> AmaliaResult.Success(result.value.game)
            is AmaliaResult.Failure -> result
        }
    }

    suspend fun getLatestGame(genreId: String): AmaliaResult<GameDto?> {
        val result: AmaliaResult<GamesResultDto> = try {
            val dto = try {
                val builder = HttpRequestBuilder()
                builder.url(amaliaHttpClient.baseUrl + "/v1/genres/$genreId/games")
                builder.method = HttpMethod.Get
                // The limit=1 query parameter asks for a single game.
                AmaliaHttpClientBuilder(builder).urlParameters { "limit" with 1 }
                HttpStatement(builder, amaliaHttpClient.ktorClient)
                    .execute()
                    .body<GamesResultDto>()
            } catch (e: Exception) {
                if (AmaliaSdkRegistry.instance.settings.debug) {
                    e.printStackTrace()
                }
                // I/O problems are reported as a generic network error
                throw if (e is IOException) AmaliaNetworkException.NetworkError else e
            }
            AmaliaResult.Success(dto)
        } catch (e: Exception) {
            AmaliaResult.Failure(e)
        }
        // An empty games list yields Success(null), not Failure, so callers must handle the null.
        // With limit=1, lastOrNull returns the one entry sent back.
        return when (result) {
            is AmaliaResult.Success -> AmaliaResult.Success(result.value.games.lastOrNull())
            is AmaliaResult.Failure -> result
        }
    }

    /**
     * Unlike the two getters, this method has no second step that unwraps a wrapper DTO.
     */
    internal suspend fun postGameEvent(eventDto: GameEventDto): AmaliaResult<Unit> {
        return try {
            val unit = try {
                val builder = HttpRequestBuilder()
                builder.url(amaliaHttpClient.baseUrl + "/v1/game_events")
                builder.method = HttpMethod.Post
                // The JSON content type is set before setBody, so the event DTO is sent as a JSON
                // body.
                builder.contentType(ContentType.Application.Json)
                builder.setBody(eventDto)
                AmaliaHttpClientBuilder(builder)
                HttpStatement(builder, amaliaHttpClient.ktorClient)
                    .execute()
                    .body<Unit>()
            } catch (e: Exception) {
                if (AmaliaSdkRegistry.instance.settings.debug) {
                    e.printStackTrace()
                }
                // I/O problems are reported as a generic network error
                throw if (e is IOException) AmaliaNetworkException.NetworkError else e
            }
            AmaliaResult.Success(unit)
        } catch (e: Exception) {
            AmaliaResult.Failure(e)
        }
    }

    companion object
}
