/*
 * Fetches the audio config through the api and keeps the last successful response in memory.
 * prefetch starts a background fetch on the io dispatcher, so a later getConfig can return the
 * cached value instead of waiting on the network.
 */
package nl.garnolin.mcdpg.amalia.audio.data.repository

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import nl.garnolin.mcdpg.amalia.audio.data.network.AmaliaAudioConfigApi
import nl.garnolin.mcdpg.amalia.audio.data.network.dto.AmaliaAudioConfigResponse
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult
import nl.garnolin.mcdpg.amalia.util.platform.logging.log

@Suppress("TooGenericExceptionCaught")
internal class AmaliaAudioConfigRepository(
    private val api: AmaliaAudioConfigApi,
    private val ioDispatcher: CoroutineDispatcher
) {
    /**
     * Set only on a successful fetch and never cleared.
     */
    private var configCached: AmaliaAudioConfigResponse? = null
    /**
     * This scope lives as long as the repository, so prefetch work is not tied to any caller.
     */
    private val coroutineScope = CoroutineScope(ioDispatcher)

    fun prefetch() {
        coroutineScope.launch {
            fetchConfig()
        }
    }

    /**
     * Falls back to a network fetch while no success has been cached yet.
     */
    suspend fun getConfig(): AmaliaAudioConfigResponse? = configCached ?: fetchConfig()

    suspend fun fetchConfig(): AmaliaAudioConfigResponse? {
        return when (val configResult = api.getConfig()) {
            is AmaliaResult.Failure -> {
                // A failure is logged and yields null, and the cache keeps any earlier value.
                log("Failed to fetch audio config", throwable = configResult.e)
                null
            }

            is AmaliaResult.Success -> {
                configResult.value.also {
                    configCached = it
                }
            }
        }
    }
}
