/*
 * Fetches a video ad tag through the API and narrows a successful response down to its URL.
 */
package nl.garnolin.mcdpg.amalia.video.data.repository

import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult
import nl.garnolin.mcdpg.amalia.video.data.api.AdTagApi
import nl.garnolin.mcdpg.amalia.video.data.api.dto.AmaliaVideoAdTagRequest

internal class AmaliaAdRepository(
    private val api: AdTagApi,
) {

    suspend fun getVideoAdTagUrl(request: AmaliaVideoAdTagRequest): AmaliaResult<String?> {
        // A failure is returned unchanged, and a Success may still carry a null URL.
        return when (val result = api.getVideoTag(request)) {
            is AmaliaResult.Success -> AmaliaResult.Success(result.value.url)
            is AmaliaResult.Failure -> result
        }
    }
}
