package nl.pellatix.edition.article.data.datasource.remote.dto.header

import kotlinx.serialization.Serializable

/**
 * Alignment of a header item's text; an unknown horizontal value decodes as START
 * (HorizontalTextAlignmentSerializer).
 */
@Serializable
internal data class TextAlignmentDto(
    @Serializable(with = HorizontalTextAlignmentSerializer::class)
    val horizontal: Horizontal,
) {
    enum class Horizontal { START, CENTER }
}
