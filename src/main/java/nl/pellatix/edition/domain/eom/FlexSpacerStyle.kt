/*
 * Describes a spacer's RGBA color, width and height.
 */
package nl.pellatix.edition.domain.eom

interface FlexSpacerStyle {
    @JsonRgbaColor
    val color: Int
    val width: Int
    val height: Int
}
