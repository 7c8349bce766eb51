/*
 * One layer of a FlexItem: layout parameters, optional colour, background and gradient, its views,
 * and padding.
 */
package nl.pellatix.data.datamodel.eom

interface Flexbox {
    val layout: FlexLayoutParams
    val backgroundColor: LightDarkColor?
    val background: FlexBackground?
    val gradient: FlexGradient?
    val contents: List<FlexView>
    val paddingTop: Int
    val paddingLeft: Int
    val paddingRight: Int
    val paddingBottom: Int
}
