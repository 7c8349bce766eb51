/*
 * Text styling for a flex view, in which colour, size, font definition and overrides are always
 * present.
 */
package nl.pellatix.data.datamodel.eom

interface FlexTextStyle {
    val backgroundColor: LightDarkColor?
    val color: LightDarkColor
    val responsive: Boolean
    val size: Float
    val fontDefinition: FlexFontDefinitions
    val letterSpacing: Float?
    val lineHeight: Float?
    val shadowColor: LightDarkColor?
    val shadowColorOffsetX: Float
    /**
     * Both offsets are non-null even when shadowColor is null.
     */
    val shadowColorOffsetY: Float
    val shadowRadius: Float?
    val overrides: List<TextOverride>
    val gravity: Int
}
