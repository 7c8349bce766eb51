/*
 * One view of a flex layout: its type, text, padding, per-kind styles, constraints and optional
 * source, with getters for its storage path and url.
 */
package nl.pellatix.edition.domain.eom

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
    val src: FlexSource?

    fun storagePath(): String?

    fun url(): String?
}
