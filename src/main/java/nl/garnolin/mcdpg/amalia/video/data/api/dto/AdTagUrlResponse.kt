/*
 * Serializable response body carrying a single ad tag URL string.
 */
package nl.garnolin.mcdpg.amalia.video.data.api.dto

import kotlinx.serialization.Serializable

@Serializable
data class AdTagUrlResponse(
    val url: String,
)
