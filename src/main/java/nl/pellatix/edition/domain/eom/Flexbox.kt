/*
 * Describes a flex container: aspect ratio, optional background image and gradient, layout params,
 * padding, RGBA background color and child views.
 */
package nl.pellatix.edition.domain.eom

interface Flexbox {
    val dimensionRatio: Double
    val background: FlexBackground?

    val layout: FlexLayoutParams

    @JsonRgbaColor
    val backgroundColor: Int
    val paddingLeft: Int
    val paddingTop: Int
    val paddingRight: Int
    val paddingBottom: Int
    val gradient: FlexGradient?
    val contents: List<FlexView>
}
