/*
 * Holds one flex layout view with its text, padding, style objects and constraints. Moshi reads
 * and writes it, filling the four padding values with 0 and src with null when absent.
 */
package nl.pellatix.edition.domain.eom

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
    override val src: SlimSource? = null,
) : FlexView {
    /**
     * Both the storage path and the URL come from imageStyle, so each is null whenever imageStyle
     * is null.
     */
    override fun storagePath(): String? = imageStyle?.storagePath

    override fun url(): String? = imageStyle?.source
}
