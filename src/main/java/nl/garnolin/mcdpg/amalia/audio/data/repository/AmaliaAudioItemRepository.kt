/*
 * Resolves an audio id to an mcId. When the id is not all digits, it fetches the audio item
 * through the api and caches each successful response by id for the life of the repository.
 * getMcId passes all-digit ids straight through and otherwise reads the id from the fetched item's
 * data. fetchAudioItem checks the cache first and maps api failures to audio-specific exceptions.
 */
package nl.garnolin.mcdpg.amalia.audio.data.repository

import nl.garnolin.mcdpg.amalia.audio.data.network.AmaliaAudioItemApi
import nl.garnolin.mcdpg.amalia.audio.data.network.dto.AmaliaAudioItemResponse
import nl.garnolin.mcdpg.amalia.model.exception.AmaliaIllegalStateException
import nl.garnolin.mcdpg.amalia.network.exception.AmaliaNetworkException
import nl.garnolin.mcdpg.amalia.player.core.exception.AmaliaAudioNetworkException
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult
import nl.garnolin.mcdpg.amalia.util.platform.logging.log

/**
 * Fetches the AudioItem response once per session and then keeps it in memory.
 *
 * The response is used to retrieve the "mcId" from the audiotheek id.
 */
@Suppress("TooGenericExceptionCaught")
internal class AmaliaAudioItemRepository(
    private val api: AmaliaAudioItemApi
) {
    /**
     * Keyed by the requested id. Only successes are stored, so a failed id is requested again on
     * the next call.
     */
    private val cache = mutableMapOf<String, AmaliaAudioItemResponse>()

    suspend fun getMcId(id: String): AmaliaResult<String> {
        return if (id.isMyChannelsId()) {
            AmaliaResult.Success(id)
        } else {
            when (val audioItemResult = fetchAudioItem(id)) {
                is AmaliaResult.Failure -> AmaliaResult.Failure(audioItemResult.e)
                is AmaliaResult.Success -> {
                    val mcId = audioItemResult.value.data?.id
                    if (mcId == null) {
                        // A successful fetch whose data or id is missing is reported as a
                        // serialization error.
                        AmaliaResult.Failure(AmaliaNetworkException.SerializationError)
                    } else {
                        AmaliaResult.Success(mcId)
                    }
                }
            }
        }
    }

    /**
     * For example, "12345" is returned unchanged, while "ab12" goes through fetchAudioItem.
     */
    private fun String.isMyChannelsId() = all { it.isDigit() }

    suspend fun fetchAudioItem(
        id: String
    ): AmaliaResult<AmaliaAudioItemResponse> {
        // First check cache so we do not make extra network requests
        val cached = cache[id]
        if (cached != null) {
            log("Cache hit for audio item fetch $id: $cached")
            return AmaliaResult.Success(cached)
        }

        return when (val result = api.getAudioItem(id)) {
            is AmaliaResult.Failure ->
                AmaliaResult.Failure(
                    when (val e = result.e) {
                        is AmaliaNetworkException.NetworkError -> AmaliaAudioNetworkException()
                        else -> AmaliaIllegalStateException("Get podcast failed: ${e.message}")
                    }
                )
            is AmaliaResult.Success -> AmaliaResult.Success(
                // Cache and return the new value
                result.value.also {
                    cache[id] = it
                }
            )
        }
    }
}
