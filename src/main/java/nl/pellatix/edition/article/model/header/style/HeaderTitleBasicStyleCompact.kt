/*
 * Holds fixed compact title styles for the basic header, one TextStyle per brand, exposed as named
 * properties rather than chosen through a brand switch. There is no Neutral entry; the unbranded
 * title style sits in its own object.
 */
package nl.pellatix.edition.article.model.header.style

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import nl.pellatix.edition.ui.components.system.AppFontFamily
import nl.pellatix.edition.ui.components.system.FontSize
import nl.pellatix.edition.ui.components.system.LineHeight

@Suppress("ConstPropertyName")
object HeaderTitleBasicStyleCompact {
    /**
     * Every style here spells out FontStyle.Normal and a line height, so none of these properties
     * falls back to a TextStyle default.
     */
    val DeMorgen = TextStyle(
        fontFamily = AppFontFamily.DM.publicoHead,
        fontSize = FontSize.x600,
        fontWeight = FontWeight.Black,
        fontStyle = FontStyle.Normal,
        lineHeight = LineHeight.x115,
    )
    val Humo = TextStyle(
        fontFamily = AppFontFamily.HM.neue,
        fontSize = FontSize.x600,
        fontWeight = FontWeight.Bold,
        fontStyle = FontStyle.Normal,
        lineHeight = LineHeight.x115,
    )
    /**
     * Parool is the outlier, pairing a larger FontSize.x800 with the tighter LineHeight.x100.
     */
    val Parool = TextStyle(
        fontFamily = AppFontFamily.PR.quarto,
        fontSize = FontSize.x800,
        fontWeight = FontWeight.Black,
        fontStyle = FontStyle.Normal,
        lineHeight = LineHeight.x100,
    )
    val Trouw = TextStyle(
        fontFamily = AppFontFamily.TR.publicoHead,
        fontSize = FontSize.x600,
        fontWeight = FontWeight.ExtraBold,
        fontStyle = FontStyle.Normal,
        lineHeight = LineHeight.x115,
    )
    val Volkskrant = TextStyle(
        fontFamily = AppFontFamily.VK.capitoliumHead,
        fontSize = FontSize.x600,
        fontWeight = FontWeight.Bold,
        fontStyle = FontStyle.Normal,
        lineHeight = LineHeight.x115,
    )
}
