/*
 * Holds overlay text placement, text color, an optional bold flag and a gradient opacity as one
 * immutable value.
 */
package nl.pellatix.edition.image.domain.model

data class ImageOverlayStyle(
    val textPosition: ImageOverlayTextPosition,
    val textColor: ImageOverlayStyleTextColor,
    val textBold: Boolean?,
    val gradientOpacity: Double,
)
