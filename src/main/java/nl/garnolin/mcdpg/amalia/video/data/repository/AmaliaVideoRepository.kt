/*
 * Passes embed and recommendation lookups straight through to the video API, with no mapping of
 * its own.
 */
package nl.garnolin.mcdpg.amalia.video.data.repository

import nl.garnolin.mcdpg.amalia.player.video.model.MCDPGVideoPlaybackOptions
import nl.garnolin.mcdpg.amalia.video.data.api.VideoApi

internal class AmaliaVideoRepository(
    private val api: VideoApi,
) {

    /**
     * isEmbedded is false when omitted.
     */
    suspend fun getEmbed(id: String, playbackOptions: MCDPGVideoPlaybackOptions, isEmbedded: Boolean = false) =
        api.getEmbed(id, playbackOptions, isEmbedded)

    suspend fun getEmbedRecommendations(id: String) = api.getEmbedRecommendations(id)
}
