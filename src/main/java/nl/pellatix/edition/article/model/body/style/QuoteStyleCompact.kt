/*
 * Holds one compact-width TextStyle per brand for quote text; toQuoteStyle places these in the
 * compact slot of each brand's ResponsiveTextStyle. They are built once, when the object is first
 * used, and then shared by every caller. TextStyle is immutable, so a variant is made with copy()
 * rather than by editing these.
 */
package nl.pellatix.edition.article.model.body.style

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import nl.pellatix.edition.ui.components.system.AppFontFamily
import nl.pellatix.edition.ui.components.system.FontSize
import nl.pellatix.edition.ui.components.system.LineHeight

object QuoteStyleCompact {

    val DeMorgen = TextStyle(
        fontSize = FontSize.x400,
        fontWeight = FontWeight.Bold,
        fontStyle = FontStyle.Normal,
        fontFamily = AppFontFamily.DM.museo,
        lineHeight = LineHeight.x115,
    )

    val Humo = TextStyle(
        fontSize = FontSize.x400,
        fontWeight = FontWeight.Bold,
        fontStyle = FontStyle.Normal,
        fontFamily = AppFontFamily.HM.neue,
        lineHeight = LineHeight.x115,
    )

    /**
     * Parool stands apart from the others here. It is italic, uses FontSize.x600 and
     * LineHeight.x110, and has a numeric weight of 450, between FontWeight.Normal (400) and
     * FontWeight.Medium (500).
     */
    val Parool = TextStyle(
        fontSize = FontSize.x600,
        fontWeight = FontWeight(450),
        fontStyle = FontStyle.Italic,
        fontFamily = AppFontFamily.PR.quarto,
        lineHeight = LineHeight.x110,
    )

    val Trouw = TextStyle(
        fontSize = FontSize.x400,
        fontWeight = FontWeight.Light,
        fontStyle = FontStyle.Normal,
        fontFamily = AppFontFamily.TR.graphik,
        lineHeight = LineHeight.x115,
    )

    /**
     * Volkskrant uses FontSize.x250 where most brands here use x400.
     */
    val Volkskrant = TextStyle(
        fontSize = FontSize.x250,
        fontWeight = FontWeight.Bold,
        fontStyle = FontStyle.Normal,
        fontFamily = AppFontFamily.VK.capitoliumHead,
        lineHeight = LineHeight.x115,
    )

    val Neutral = TextStyle(
        fontSize = FontSize.x400,
        fontWeight = FontWeight.SemiBold,
        fontStyle = FontStyle.Normal,
        fontFamily = AppFontFamily.Unbranded.roboto,
        lineHeight = LineHeight.x115,
    )
}
