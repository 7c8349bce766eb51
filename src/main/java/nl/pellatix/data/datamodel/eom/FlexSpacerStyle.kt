/*
 * Spacer width and height in integers, with an optional LightDarkColor.
 */
package nl.pellatix.data.datamodel.eom

interface FlexSpacerStyle {
    val height: Int
    val width: Int
    val color: LightDarkColor?
}
