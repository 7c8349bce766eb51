package nl.garnolin.mcdpg.amalia.video.data.api

import io.ktor.client.call.body
import java.io.IOException
import nl.garnolin.mcdpg.amalia.common.data.deviceid.AmaliaDeviceIdProvider
import nl.garnolin.mcdpg.amalia.network.client.AmaliaHttpClient
import nl.garnolin.mcdpg.amalia.network.exception.AmaliaNetworkException
import nl.garnolin.mcdpg.amalia.player.video.model.MCDPGVideoPlaybackOptions
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult
import nl.garnolin.mcdpg.amalia.video.data.model.AmaliaEmbedRecommendations
import nl.garnolin.mcdpg.amalia.video.data.model.AmaliaVideoProduction

/**
 * Class containing the video calls for the amalia backend.
 */
internal class VideoApi(
    private val client: AmaliaHttpClient,
    private val deviceIdProvider: AmaliaDeviceIdProvider,
) {

    /**
     * Fetches TufTuf info for a specific video.
     *
     * @param videoId id of the video that needs to be fetched
     * @return the TufTuf production response
     */
    suspend fun getEmbed(
        videoId: String,
        playbackOptions: MCDPGVideoPlaybackOptions,
        forBackground: Boolean,
    ): AmaliaResult<AmaliaVideoProduction> {
        // The body is decoded inside the try, so both request and decode errors come back as a
        // Failure instead of being thrown.
        return try {
            client.get("/v1/embed/video/$videoId") {
                urlParameters {
                    "options" with playbackOptions.toTufTuf()
                    // Sent as the text "true" or "false".
                    "for_background" with forBackground.toString()
                }
            }.body<AmaliaVideoProduction>().asSuccess()
        } catch (@Suppress("TooGenericExceptionCaught") e: Exception) {
            // Stack traces print only when debug is enabled; the Failure is returned either way.
            if (client.installSettings.debug) {
                e.printStackTrace()
            }
            // Transport IOExceptions become the shared NetworkError so callers can tell
            // connectivity problems apart; any other exception, including a failed body decode, is
            // returned unchanged.
            AmaliaResult.Failure(
                when (e) {
                    is IOException -> AmaliaNetworkException.NetworkError
                    else -> e
                },
            )
        }
    }

    /**
     * Fetches a list of recommended videos.
     *
     * @param videoId id of the video that needs to be fetched
     * @return the embed recommendations response
     */
    suspend fun getEmbedRecommendations(
        videoId: String,
    ): AmaliaResult<AmaliaEmbedRecommendations> {
        return try {
            // The recommender is fixed in the path's query string instead of being set through
            // urlParameters.
            client.get("/v1/embed/video/$videoId/recommendations?recommender=avidci") {
                headers {
                    "x-mychannels-device-id" with deviceIdProvider.deviceId
                }
            }.body<AmaliaEmbedRecommendations>().asSuccess()
        } catch (@Suppress("TooGenericExceptionCaught") e: Exception) {
            if (client.installSettings.debug) {
                e.printStackTrace()
            }
            // Same mapping as getEmbed: IOException becomes NetworkError, anything else is kept.
            AmaliaResult.Failure(
                when (e) {
                    is IOException -> AmaliaNetworkException.NetworkError
                    else -> e
                },
            )
        }
    }
}
