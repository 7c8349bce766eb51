/*
 * Describes the JSON of an article's text-to-speech clip for kotlinx.serialization; every property
 * defaults to null, so a missing clip or a missing clip field decodes to null instead of failing.
 */
package nl.garnolin.mcdpg.amalia.audio.article.data.repo.network.model

import kotlinx.serialization.Serializable
import nl.garnolin.mcdpg.amalia.audio.data.network.dto.AmaliaTtsDisclaimerResponse

/**
 * The text-to-speech clip of an article (`/api/v2/clips/{id}`).
 */
@Serializable
data class ArticleAudioUrnDto(
    val clip: Clip? = null,
) {
    @Serializable
    data class Clip(
        val title: String? = null,
        val audioUrl: String? = null,
        val durationMs: Long? = null,
        val descriptionHtml: String? = null,
        val ttsDisclaimer: AmaliaTtsDisclaimerResponse? = null,
    )
}
