/*
 * Describes text styling: size, spacing, colors, shadow, font styles, gravity and alignment, with
 * the nullable values left optional.
 */
package nl.pellatix.edition.domain.eom

interface FlexTextStyle {
    val size: Float?
    val letterSpacing: Float?
    val lineHeight: Float?
    @JsonRgbaColor
    val color: Int?
    @JsonRgbaColor
    val background: Int?
    val responsive: Boolean
    val overrides: List<TextOverride>
    @JsonRgbaColor
    val shadowColor: Int?
    val shadowRadius: Float?
    val shadowColorOffsetX: Float
    val shadowColorOffsetY: Float
    val fontStyle: List<String>
    val gravity: Int
    @JsonAlignX
    val alignX: Int
    @JsonAlignY
    val alignY: Int

}
