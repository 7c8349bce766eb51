/*
 * Integer width and height, plus whether to crop to a circle.
 */
package nl.pellatix.data.datamodel.eom

interface FlexImageStyle {
    val width: Int
    val height: Int
    val circleCrop: Boolean
}
