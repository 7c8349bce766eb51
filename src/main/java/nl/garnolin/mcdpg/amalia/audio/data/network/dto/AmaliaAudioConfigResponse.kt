/*
 * Gives the serializable shape of the audio configuration response, mapping snake_case JSON keys
 * to properties.
 */
package nl.garnolin.mcdpg.amalia.audio.data.network.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so a response without the decoration object or its keys still
 * decodes.
 */
@Serializable
public data class AmaliaAudioConfigResponse(
    @SerialName("premium_audio_decoration")
    val premiumAudioDecoration: PremiumAudioDecoration? = null,
) {
    @Serializable
    public data class PremiumAudioDecoration(
        @SerialName("podcast_episode")
        val podcastEpisode: String? = null,
        @SerialName("spoken_article")
        val spokenArticle: String? = null,
    )
}
