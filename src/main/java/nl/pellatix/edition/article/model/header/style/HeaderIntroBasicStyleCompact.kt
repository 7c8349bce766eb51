/*
 * Holds one compact-size intro style per brand for basic article headers, each joining a brand
 * font family with a size, weight and line height.
 */
package nl.pellatix.edition.article.model.header.style

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import nl.pellatix.edition.ui.components.system.AppFontFamily
import nl.pellatix.edition.ui.components.system.FontSize
import nl.pellatix.edition.ui.components.system.LineHeight

internal object HeaderIntroBasicStyleCompact {

    /**
     * DeMorgen alone is Bold at FontSize.x250 with LineHeight.x130; the four other brands share
     * Light, x400 and x115 and differ only in font family.
     */
    val DeMorgen = TextStyle(
        fontSize = FontSize.x250,
        fontWeight = FontWeight.Bold,
        fontStyle = FontStyle.Normal,
        fontFamily = AppFontFamily.DM.publicoText,
        lineHeight = LineHeight.x130,
    )

    /**
     * The Humo, Parool, Trouw and Volkskrant values are also used by the luxury, column and
     * overlay intros, so edits here reach all four article types.
     */
    val Humo = TextStyle(
        fontSize = FontSize.x400,
        fontWeight = FontWeight.Light,
        fontStyle = FontStyle.Normal,
        fontFamily = AppFontFamily.HM.brioni,
        lineHeight = LineHeight.x115,
    )

    val Parool = TextStyle(
        fontSize = FontSize.x400,
        fontWeight = FontWeight.Light,
        fontStyle = FontStyle.Normal,
        fontFamily = AppFontFamily.PR.balto,
        lineHeight = LineHeight.x115,
    )

    val Trouw = TextStyle(
        fontSize = FontSize.x400,
        fontWeight = FontWeight.Light,
        fontStyle = FontStyle.Normal,
        fontFamily = AppFontFamily.TR.graphik,
        lineHeight = LineHeight.x115,
    )

    val Volkskrant = TextStyle(
        fontSize = FontSize.x400,
        fontWeight = FontWeight.Light,
        fontStyle = FontStyle.Normal,
        fontFamily = AppFontFamily.VK.capitoliumHead,
        lineHeight = LineHeight.x115,
    )
}
