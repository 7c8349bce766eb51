/*
 * Immutable text styling parsed by Moshi, with colours and alignments read through custom JSON
 * qualifiers and defaults for alignment, font style and line height.
 */
package nl.pellatix.edition.domain.eom

import android.view.Gravity
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SlimTextStyle(
    @JsonRgbaColor override val background: Int? = null,
    @JsonRgbaColor override val color: Int? = null,
    override val responsive: Boolean = true,
    override val size: Float? = null,
    @JsonAlignX override val alignX: Int = Gravity.START,
    @JsonAlignY override val alignY: Int = Gravity.TOP,
    override val fontStyle: List<String> = listOf("default"),
    override val letterSpacing: Float? = null,
    override val lineHeight: Float? = size,
    @JsonRgbaColor override val shadowColor: Int? = null,
    override val shadowColorOffsetX: Float = 0f,
    override val shadowColorOffsetY: Float = 0f,
    override val shadowRadius: Float? = null,
    override val overrides: List<TextOverride> = emptyList()
) : FlexTextStyle {
    /**
     * Joins horizontal and vertical alignment by bitwise or, so the defaults give Gravity.START or
     * Gravity.TOP as one value.
     */
    override val gravity: Int
        get() = alignX or alignY
}
