/*
 * Holds one view element decoded by a Moshi-generated adapter: absent padding defaults to zero,
 * style blocks and src may be null, and constraints is required.
 */
package nl.pellatix.data.datamodel.eom

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class EditionView(
    override val type: String,
    override val text: String?,
    override val paddingLeft: Int = 0,
    override val paddingRight: Int = 0,
    override val paddingTop: Int = 0,
    override val paddingBottom: Int = 0,
    override val textStyle: EditionTextStyle?,
    override val imageStyle: EditionImageStyle?,
    override val spacerStyle: EditionSpacerStyle?,
    override val constraints: EditionViewConstraints,
    override val boxStyle: EditionTeaser? = null,
    val src: EditionSource? = null
) : FlexView {

    /**
     * Both locations come from src and are null when src is absent.
     */
    override fun storagePath() = src?.storagePath

    override fun url() = src?.url
}
