/*
 * Defines the tablet-width quote text for each brand. Unlike the uniform style objects here, these
 * entries differ in size, weight, style and family, so each one must be read on its own rather
 * than as a shared pattern.
 */
package nl.pellatix.edition.article.model.body.style

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import nl.pellatix.edition.ui.components.system.AppFontFamily
import nl.pellatix.edition.ui.components.system.FontSize
import nl.pellatix.edition.ui.components.system.LineHeight

/**
 * The medium-width (tablet) counterparts of [QuoteStyleCompact]: the same families, weights and line
 * heights, one font size step larger.
 */
object QuoteStyleMedium {

    val DeMorgen = TextStyle(
        fontSize = FontSize.x450,
        fontWeight = FontWeight.Bold,
        fontStyle = FontStyle.Normal,
        fontFamily = AppFontFamily.DM.museo,
        lineHeight = LineHeight.x115,
    )

    val Humo = TextStyle(
        fontSize = FontSize.x450,
        fontWeight = FontWeight.Bold,
        fontStyle = FontStyle.Normal,
        fontFamily = AppFontFamily.HM.neue,
        lineHeight = LineHeight.x115,
    )

    /**
     * Parool is the only italic entry and the only one on LineHeight.x110. FontWeight(450) sits
     * between Compose's Normal (400) and Medium (500). A weight outside 1..1000 would throw when
     * the object initialises.
     */
    val Parool = TextStyle(
        fontSize = FontSize.x700,
        fontWeight = FontWeight(450),
        fontStyle = FontStyle.Italic,
        fontFamily = AppFontFamily.PR.quarto,
        lineHeight = LineHeight.x110,
    )

    val Trouw = TextStyle(
        fontSize = FontSize.x450,
        fontWeight = FontWeight.Light,
        fontStyle = FontStyle.Normal,
        fontFamily = AppFontFamily.TR.graphik,
        lineHeight = LineHeight.x115,
    )

    /**
     * Volkskrant alone uses FontSize.x300; every other entry uses x450 except Parool at x700.
     */
    val Volkskrant = TextStyle(
        fontSize = FontSize.x300,
        fontWeight = FontWeight.Bold,
        fontStyle = FontStyle.Normal,
        fontFamily = AppFontFamily.VK.capitoliumHead,
        lineHeight = LineHeight.x115,
    )

    /**
     * Neutral is the only SemiBold entry; the others are Bold, Light or the custom 450.
     */
    val Neutral = TextStyle(
        fontSize = FontSize.x450,
        fontWeight = FontWeight.SemiBold,
        fontStyle = FontStyle.Normal,
        fontFamily = AppFontFamily.Unbranded.roboto,
        lineHeight = LineHeight.x115,
    )
}
