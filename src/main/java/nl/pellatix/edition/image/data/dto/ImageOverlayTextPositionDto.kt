/*
 * Kotlinx-serializable pair of a horizontal and a vertical component that together place the
 * overlay text.
 */
package nl.pellatix.edition.image.data.dto

import kotlinx.serialization.Serializable

@Serializable
internal data class ImageOverlayTextPositionDto(
    val horizontal: ImageOverlayTextPositionHorizontalDto,
    val vertical: ImageOverlayTextPositionVerticalDto
)
