package nl.pellatix.edition.overview.data.dto.content

import kotlinx.serialization.Serializable

/**
 * Holds a piece of content together with its format as a String.
 */
@Serializable
class FormattedContentAttributeDto(
    val content: String,
    private val format: String
)
