/*
 * Asks the game ad API for an ad tag and reduces a successful response to its URL string, so
 * callers never see the response DTO.
 */
package nl.garnolin.mcdpg.amalia.game.player.data.usecase

import nl.garnolin.mcdpg.amalia.game.player.data.api.GameAdApi
import nl.garnolin.mcdpg.amalia.game.player.data.dto.GameAdTagRequest
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult

internal class GetGameAdUseCase(private val api: GameAdApi) {

    suspend fun getAdTagUrl(request: GameAdTagRequest): AmaliaResult<String> {
        // A Failure goes back unchanged; only a Success is rebuilt around the URL.
        return when (val result = api.getGameTag(request = request)) {
            is AmaliaResult.Failure -> result
            is AmaliaResult.Success -> {
                val url: String = result.value.url
                AmaliaResult.Success(value = url)
            }
        }
    }
}
