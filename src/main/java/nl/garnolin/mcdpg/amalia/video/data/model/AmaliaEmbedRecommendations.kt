/*
 * Serializable pairing of a recommendation id with its recommended productions.
 */
package nl.garnolin.mcdpg.amalia.video.data.model

import kotlinx.serialization.Serializable

@Serializable
public data class AmaliaEmbedRecommendations(
    val recommendationId: String,
    val videos: List<AmaliaVideoProduction>
)
