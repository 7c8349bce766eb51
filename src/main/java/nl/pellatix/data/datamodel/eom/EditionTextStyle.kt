/*
 * Text style model whose JSON adapter Moshi generates. Constructor defaults fill in missing keys,
 * and alignment is stored as separate horizontal and vertical Android gravity flags, which are
 * joined into one gravity value.
 */
package nl.pellatix.data.datamodel.eom

import android.view.Gravity
import com.squareup.moshi.JsonClass

/**
 * lineHeight defaults to the size given in the same call, so size 16f with no lineHeight gives a
 * lineHeight of 16f.
 */
@JsonClass(generateAdapter = true)
data class EditionTextStyle(
    override val backgroundColor: LightDarkColor? = null,
    override val color: LightDarkColor,
    override val responsive: Boolean = true,
    override val size: Float,
    @JsonAlignX val alignX: Int = Gravity.START,
    @JsonAlignY val alignY: Int = Gravity.TOP,
    override val fontDefinition: EditionFontDefinition,
    override val letterSpacing: Float? = null,
    override val lineHeight: Float? = size,
    override val shadowColor: LightDarkColor? = null,
    override val shadowColorOffsetX: Float = 0F,
    override val shadowColorOffsetY: Float = 0F,
    override val shadowRadius: Float? = null,
    override val overrides: List<TextOverride> = emptyList()
) : FlexTextStyle {
    // Horizontal and vertical alignment combined into one gravity value.
    override val gravity: Int
        get() = alignX or alignY
}
