/*
 * One view inside a Flexbox, typed by a string, with padding on each side, optional style blocks
 * and a nested FlexItem.
 */
package nl.pellatix.data.datamodel.eom

interface FlexView {
    val type: String
    val text: String?
    val paddingLeft: Int
    val paddingRight: Int
    val paddingTop: Int
    val paddingBottom: Int
    val textStyle: FlexTextStyle?
    val imageStyle: FlexImageStyle?
    val spacerStyle: FlexSpacerStyle?
    val constraints: FlexViewConstraints
    val boxStyle: FlexItem?

    fun storagePath(): String?

    fun url(): String?
}
