/*
 * Describes one view: its type, text, padding, constraints and per-kind styles. Moshi generates
 * its JSON adapter from the constructor and its defaults.
 */
package nl.pellatix.data.datamodel.eom

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SlimView(
    override val type: String,
    override val text: String?,
    override val paddingLeft: Int = 0,
    override val paddingRight: Int = 0,
    override val paddingTop: Int = 0,
    override val paddingBottom: Int = 0,
    override val textStyle: SlimTextStyle?,
    override val imageStyle: SlimImageStyle?,
    override val spacerStyle: SlimSpacerStyle?,
    override val constraints: SlimViewConstraints,
    override val boxStyle: SlimTeaser? = null,
    val src: SlimSource? = null,
): FlexView {
    /**
     * Both overrides read through imageStyle, so they return null for any view that has no
     * imageStyle.
     */
    override fun storagePath(): String? = imageStyle?.storagePath

    override fun url(): String? = imageStyle?.source
}
