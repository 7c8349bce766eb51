/*
 * Serializable image with a source and alt text; decoding needs both as non-null strings.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.network.dto.response

import kotlinx.serialization.Serializable

@Serializable
data class ImageDto(
    val src: String,
    val alt: String,
)
