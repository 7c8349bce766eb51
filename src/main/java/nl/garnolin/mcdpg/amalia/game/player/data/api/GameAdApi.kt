/*
 * Posts a game ad tag request as JSON to a brand-specific games endpoint and decodes the reply
 * into a tag URL response. Errors are printed in debug installs, I/O errors become a generic
 * network error, and every exception is returned as a failed result rather than thrown.
 */
package nl.garnolin.mcdpg.amalia.game.player.data.api

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.client.statement.HttpStatement
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod
import io.ktor.http.contentType

import java.io.IOException

import nl.garnolin.mcdpg.amalia.game.player.data.dto.GameAdTagRequest
import nl.garnolin.mcdpg.amalia.game.player.data.dto.GameAdTagUrlResponse
import nl.garnolin.mcdpg.amalia.network.client.AmaliaHttpClient
import nl.garnolin.mcdpg.amalia.network.client.AmaliaHttpClientBuilder
import nl.garnolin.mcdpg.amalia.network.exception.AmaliaNetworkException
import nl.garnolin.mcdpg.amalia.sdk.AmaliaSdkSettings
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult

internal class GameAdApi(
  private val client: AmaliaHttpClient,
  sdkSettings: AmaliaSdkSettings
) {

  /**
   * Brand is read once at construction and reused in every request path.
   */
  private val brand = sdkSettings.brand

  suspend fun getGameTag(request: GameAdTagRequest): AmaliaResult<GameAdTagUrlResponse> {
    return try {
      val response = try {
        val ktorClient: HttpClient = client.ktorClient
        val builder = HttpRequestBuilder()
        builder.url(client.baseUrl + "/games/$brand")
        builder.method = HttpMethod.Post
        builder.contentType(ContentType.Application.Json)
        builder.setBody(request)
        AmaliaHttpClientBuilder(builder)
        // Decoding the body throws on an unreadable reply, which the catch below handles like a
        // transport error.
        HttpStatement(builder, ktorClient).execute().body<GameAdTagUrlResponse>()
      } catch (e: Exception) {
        if (client.installSettings.debug) {
          e.printStackTrace()
        }
        // I/O failures are reported as a generic network error
        throw if (e is IOException) AmaliaNetworkException.NetworkError else e
      }
      AmaliaResult.Success(response)
    } catch (e: Exception) {
      AmaliaResult.Failure(e)
    }
  }
}
