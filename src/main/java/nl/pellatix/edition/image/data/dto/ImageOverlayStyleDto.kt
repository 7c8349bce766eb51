/*
 * Kotlinx-serializable overlay style that groups text position, text color, an optional bold flag
 * and a gradient opacity.
 */
package nl.pellatix.edition.image.data.dto

import kotlinx.serialization.Serializable

@Serializable
internal data class ImageOverlayStyleDto(
    val textPosition: ImageOverlayTextPositionDto,
    val textColor: ImageOverlayStyleTextColorDto,
    val textBold: Boolean? = null,
    val gradientOpacity: Double
)
