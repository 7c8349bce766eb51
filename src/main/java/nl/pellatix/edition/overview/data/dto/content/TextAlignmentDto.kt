/*
 * Holds a block's text alignment, decoding its horizontal value with HorizontalDtoDeserializer.
 */
package nl.pellatix.edition.overview.data.dto.content

import kotlinx.serialization.Serializable

@Serializable
data class TextAlignmentDto(
    @Serializable(with = HorizontalDtoDeserializer::class)
    val horizontal: HorizontalDto,
)
