/*
 * Pairs a required horizontal and a required vertical placement for overlay text.
 */
package nl.pellatix.edition.image.domain.model

data class ImageOverlayTextPosition(
    val horizontal: ImageOverlayTextPositionHorizontal,
    val vertical: ImageOverlayTextPositionVertical
)
