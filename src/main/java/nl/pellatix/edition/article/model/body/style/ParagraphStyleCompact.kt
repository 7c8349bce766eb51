/*
 * Holds the compact paragraph TextStyle for each brand, used by toParagraphStyle.
 */
package nl.pellatix.edition.article.model.body.style

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import nl.pellatix.edition.ui.components.system.AppFontFamily
import nl.pellatix.edition.ui.components.system.FontSize
import nl.pellatix.edition.ui.components.system.LineHeight

/**
 * Initialised once on first access. Every entry keeps FontStyle.Normal, and all but one use
 * FontSize.x250.
 */
object ParagraphStyleCompact {
    /**
     * This is the only entry that combines Light weight with LineHeight.x150. The other x150
     * entry, Volkskrant, keeps Normal weight.
     */
    val DeMorgen: TextStyle = TextStyle(
        fontFamily = AppFontFamily.DM.publicoText,
        fontSize = FontSize.x250,
        fontWeight = FontWeight.Light,
        fontStyle = FontStyle.Normal,
        lineHeight = LineHeight.x150
    )

    val Humo: TextStyle = TextStyle(
        fontFamily = AppFontFamily.HM.brioni,
        fontSize = FontSize.x250,
        fontWeight = FontWeight.Normal,
        fontStyle = FontStyle.Normal,
        lineHeight = LineHeight.x140
    )

    /**
     * The single entry at FontSize.x200 instead of x250, so its paragraphs use a different size
     * step from the other brands.
     */
    val Parool: TextStyle = TextStyle(
        fontFamily = AppFontFamily.PR.tiempos,
        fontSize = FontSize.x200,
        fontWeight = FontWeight.Normal,
        fontStyle = FontStyle.Normal,
        lineHeight = LineHeight.x140
    )

    /**
     * Uses Light weight like DeMorgen, but with the LineHeight.x140 that most entries use.
     */
    val Trouw: TextStyle = TextStyle(
        fontFamily = AppFontFamily.TR.brioni,
        fontSize = FontSize.x250,
        fontWeight = FontWeight.Light,
        fontStyle = FontStyle.Normal,
        lineHeight = LineHeight.x140
    )

    val Volkskrant: TextStyle = TextStyle(
        fontFamily = AppFontFamily.VK.capitoliumNews,
        fontSize = FontSize.x250,
        fontWeight = FontWeight.Normal,
        fontStyle = FontStyle.Normal,
        lineHeight = LineHeight.x150
    )

    val Neutral: TextStyle = TextStyle(
        fontFamily = AppFontFamily.Unbranded.roboto,
        fontSize = FontSize.x250,
        fontWeight = FontWeight.Normal,
        fontStyle = FontStyle.Normal,
        lineHeight = LineHeight.x140
    )
}
